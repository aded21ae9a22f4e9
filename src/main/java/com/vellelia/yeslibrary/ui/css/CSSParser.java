/*
 * Turns a CSS-like stylesheet into CSSNode blocks and registers them on a CSSDocument, pulling
 * characters from an ILexer. document calls node until the input runs out. node collects the '#'
 * and '.' selectors through identify, which reads each name and its ':' states and hands the
 * shared CSSNode to doc.put. block then reads name:value pairs into that node through property. In
 * this class every start call comes after ready, which clears the lexer's cached token so that the
 * next get cuts a fresh one.
 */
package com.vellelia.yeslibrary.ui.css;

import com.vellelia.yeslibrary.common.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * CSS语法解析器
 */
public class CSSParser {
    public void document(ILexer lexer, CSSDocument doc) throws IOException {
        while (lexer.ready()) {
            this.node(lexer, doc);
        }
    }

    /**
     * All selectors before '{' share one node. Trace for "#a.b:pressed{": doc.put("#a", node, ""),
     * then doc.put(".b", node, ":pressed"), then block fills the node. A stray ';' is skipped, and
     * any other character throws SyntaxesException.
     */
    public void node(ILexer lexer, CSSDocument doc) throws IOException {//提取identify
        CSSNode node = new CSSNode(doc.getParentPath());
        while (lexer.ready()) {//循环提取选择器,直到节点内容开始
            Character f = lexer.start();
            switch (f) {
                case '#':
                case '.': {
                    identify(lexer, doc, node);
                    break;
                }
                case '{': {
                    // than followed by get consumes '{' as a one-character token, so block starts
                    // on the first property.
                    lexer.than();
                    lexer.get();
                    this.block(lexer, node);
                    return;
                }
                case ';': {
                    lexer.than();
                    lexer.get();
                    break;
                }
                default: {
                    throw new SyntaxesException();
                }
            }
        }
    }


    /**
     * The id and each state keep their leading '#', '.' or ':', because get cuts from the lexer's
     * start position, which still sits on that character. States are joined, e.g.
     * ":pressed:focused". The selector is registered only when a following '{', '#' or '.' is
     * seen.
     */
    public void identify(ILexer lexer, CSSDocument doc, CSSNode node) throws IOException {
        String id = getIdentify(lexer);//the first identify
        String states = "";
        while (lexer.ready()) {//收集状态,直到下一个选择器或节点内容开始
            Character f = lexer.start();
            switch (f) {
                case '{':
                case '#':
                case '.':
                    doc.put(id, node, states);
                    return;
                case ':':
                    String state = getState(lexer);
                    states += state;
                    break;
                default:
                    throw new SyntaxesException();
            }
        }
    }

    /**
     * Extends the token until a space, ':', '#', '.', '{' or the end of the line, and the stop
     * character is left out. A null first character means the prefix was the last character on the
     * line, and that throws.
     */
    private String getIdentify(ILexer lexer) {
        Character c = lexer.than();
        if (c == null) {
            throw new SyntaxesException();
        }
        while (true) {
            if (c == null) {
                return lexer.get();
            }
            switch (c) {
                case ' ':
                case ':':
                case '#':
                case '.':
                case '{':
                    return lexer.get();
            }
            c = lexer.than();
        }
    }

    private String getState(ILexer lexer) {
        return getIdentify(lexer);
    }

    public void block(ILexer lexer, CSSNode node) throws IOException {
        while (lexer.ready()) {
            Character f = lexer.start();
            if (f == '}') {
                lexer.than();
                lexer.get();
                break;
            }
            if (f == ';') {
                lexer.than();
                lexer.get();
                continue;
            }
            this.property(lexer, node);
        }
    }

    public void property(ILexer lexer, CSSNode node) throws IOException {
        String attr = getAttr(lexer);
        // Steps: ready and start land on ':' after skipping spaces, so "x : y" works; than and get
        // consume it; ready and start land on the value's first non-space character.
        lexer.ready();
        Character c = lexer.start();
        lexer.than();
        lexer.get();
        lexer.ready();
        c = lexer.start();
        String value = this.getValue(lexer);

        // For "x:;" at the end of a line, start already sits on ';' and getValue returns that one
        // character, so it becomes an empty value, which is still stored.
        if(";".equals(value)){
            value = "";
        }

        CSSProperty property = new CSSProperty();
        property.setParentPath(node.getParentPath());
        property.setValue(value);
        node.put(attr, property);
    }

    private String getAttr(ILexer lexer) {
        Character c = lexer.than();
        while (true) {
            if (c == null) {
                return lexer.get();
            }
            switch (c) {
                case ' ':
                case ':':
                    return lexer.get();
            }
            c = lexer.than();
        }
    }

    /**
     * Reads to the next ';' or the end of the line, so a value never spans lines;
     * CSSProperty.setValue trims trailing spaces.
     */
    private String getValue(ILexer lexer) {
        Character c = lexer.than();
        while (true) {
            if (c == null) {
                return lexer.get();
            }
            switch (c) {
                case ';':
                    return lexer.get();
            }
            c = lexer.than();
        }
    }

    /**
     * Runs the full lexer-to-parser path on one stylesheet file from local disk and logs "finish"
     * when it is done.
     */
    public static void main(String[] args) throws IOException {
        String path = "C:\\Users\\dev\\AndroidStudioProjects\\yes_android_2_2_0\\project" +
                "\\yes-android\\yeslibrary\\src\\test\\resources\\default.css";
        File f = new File(path);
        InputStream in = new FileInputStream(f);
        CSSDocument doc = new CSSDocument(f);
        Lexer lexer = new Lexer(in);
        CSSParser parser = new CSSParser();
        parser.document(lexer, doc);
        LogUtils.println("finish");
    }

}
