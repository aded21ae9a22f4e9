package com.vellelia.yeslibrary.ui.css;

import java.io.IOException;

/**
 * Description:词法分析器
 */
public interface ILexer {
    /**
     * 从输入流中获取下一个字符
     */
    boolean ready() throws IOException;

    /**当前位置一个字符，不更新
     * @return null ： 文件末尾
     */
    Character start() throws IOException;

    /**下一个字符，更新到下个位置
     * @return null : current is last
     */
    Character than();

    /**获取当前词法表示
     */
    String get();

    /**
     * Moves back to the start of the current token and returns its character.
     */
    Character restart() throws IOException;
}
