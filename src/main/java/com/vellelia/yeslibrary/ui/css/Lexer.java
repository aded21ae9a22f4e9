/*
 * Reads the input line by line, trimming each line and skipping blank ones, and keeps a cursor
 * over the current line. start returns the current non-space character, than extends the token by
 * one character, get cuts the text between the two positions, and ready also skips "//" comments
 * to the end of the line. Only ready clears the cached token, and a token never spans two lines.
 */
package com.vellelia.yeslibrary.ui.css;

import com.vellelia.yeslibrary.common.util.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/***
 * CSS 词法分析器
 * 使用样例
 * InputStream in = ...;///回车为文法(specification)的结束：eoc
 * Lexer lex = new Lexer(in);
 * while(lex.ready()){//判断成功时获取token
 *      String token = lex.get();
 * }
 */
public class Lexer implements ILexer{

    /**装饰流结构*/
    private final BufferedReader reader;

    /**当前行内容*/
    private String content;

    /**当前token起始位置*/
    private int start;

    /**当前token结束位置*/
    private int end;

    /**词法定义内容*/
    private String token;

    /**
     * Uses the platform default charset. With start at -1 and content empty, the first start()
     * call loads a line.
     */
    public Lexer(InputStream in) throws UnsupportedEncodingException {
        this.reader = new BufferedReader(new InputStreamReader(in));
        this.content = "";
        this.start = -1;
        this.end = 0;
    }

    @Override
    public boolean ready() throws IOException {
        token = null;
        Character c = null;
        while ((c = start()) != null) {
            if (c == '/') {
                if (this.dealLabel()) {//处理注释
                    LogUtils.println(token);
                    token = null;
                    continue;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Called with the cursor on '/'. If the next character is also '/', end jumps to the line
     * length and get takes the rest of the line as the token, which ready logs; start is left on
     * the last character, so the next start() reads a new line.
     */
    private boolean dealLabel() {
        boolean result = false;
        Character c = this.than();
        if (c == null) {
            return result;
        }
        switch (c) {
            case '/': {//完整的注释
                result = true;
                end = content.length();
                this.get();
                break;
            }
            default: {
                break;
            }
        }
        return result;
    }

    @Override
    public Character start() throws IOException {
        //判断当前被分割的内容
        if (start == end){//当前
            // start == end means the current character has not been consumed, so repeated calls
            // return it without moving.
            return content.charAt(start);
        }
        Character c = null;
        while(true){
            while (start == content.length() - 1) {//进行换行
                do{
                    content = reader.readLine();
                    if(content == null){
                        return null;
                    }
                    content = content.trim();
                }while(content.length() == 0);
                //初始化start参数
                start = -1;
            }
            end = ++start;
            c = content.charAt(start);
            if(c == ' ' || c == '\0'){
                continue;
            }else{
                if(content.charAt(start) == '\uFEFF'){
                    continue;
                }
            }
            break;
        }
        return c;
    }

    @Override
    public Character than() {
        end++;
        if (end == content.length()) {
            return null;
        }
        return content.charAt(end);
    }

    @Override
    public String get() {
        if(token == null) {
            token = content.substring(start, end);
            // Setting start one before end makes the next start() step onto the character that
            // ended the token. Example: for "a{", than stops on '{', get returns "a", and start()
            // then returns '{'.
            start = end - 1;
        }
        return token;
    }

    @Override
    public Character restart() throws IOException {
        end = start;
        return start();
    }
}
