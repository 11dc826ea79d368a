package com.dorromex.wzhr.Modle;

/**
 * A greeting category and whether it is the selected one; the greeting screen fills these itself.
 */
public class GreetingTypeModle {

    private String name;
    private boolean select;

    public GreetingTypeModle(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
