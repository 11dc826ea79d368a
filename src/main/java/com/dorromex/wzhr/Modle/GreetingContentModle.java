package com.dorromex.wzhr.Modle;

/**
 * One greeting text and whether it is the selected one; the greeting screen fills these itself.
 */
public class GreetingContentModle {

    private String content;
    private boolean select;

    public GreetingContentModle(String content, boolean select) {
        this.content = content;
        this.select = select;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
