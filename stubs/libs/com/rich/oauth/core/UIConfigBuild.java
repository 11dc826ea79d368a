// Stand-in for the carrier one-tap sign-in SDK (com.rich.oauth), which no registry serves: the look of the sign-in page.
package com.rich.oauth.core;

import android.view.View;

/** The settings of the sign-in page that RichAuth draws; sizes and offsets are in dp. */
public class UIConfigBuild {
    View authContentView;
    int statusBarColor;
    int numberColor;
    int numberSize;
    boolean numberBold;
    int numFieldOffsetY;
    int loginBtnBg;
    String loginBtnText;
    int loginBtnTextSize;
    boolean loginBtnTextBold;
    int loginBtnHeight;
    int loginBtnTextColor;
    int logBtnOffsetY;
    int logBtnMarginLeft;
    int logBtnMarginRight;
    boolean protocolSelected;
    String checkTipText;
    int privacyOffsetYB;
    int privacyMarginLeft;
    int privacyTextSize;
    int clauseBaseColor;
    boolean autoCloseAuthPage;

    /**
     * The setters that only place the agreement text, size the check box, centre things or pick a
     * language change nothing on the stand-in's simpler page.
     */
    public static class Builder {
        private final UIConfigBuild c = new UIConfigBuild();

        public Builder setAuthContentView(View view) {
            c.authContentView = view;
            return this;
        }

        public Builder setStatusBar(int color, boolean lightText) {
            c.statusBarColor = color;
            return this;
        }

        public Builder setFitsSystemWindows(boolean fits) {
            return this;
        }

        public Builder setNumberColor(int color) {
            c.numberColor = color;
            return this;
        }

        public Builder setNumberSize(int size, boolean bold) {
            c.numberSize = size;
            c.numberBold = bold;
            return this;
        }

        public Builder setNumFieldOffsetY(int offset) {
            c.numFieldOffsetY = offset;
            return this;
        }

        public Builder setLoginBtnBg(int resId) {
            c.loginBtnBg = resId;
            return this;
        }

        public Builder setLoginBtnText(String text) {
            c.loginBtnText = text;
            return this;
        }

        public Builder setLoginBtnTextSize(int size) {
            c.loginBtnTextSize = size;
            return this;
        }

        public Builder setLoginBtnTextBold(boolean bold) {
            c.loginBtnTextBold = bold;
            return this;
        }

        /** The button spans the page between its margins. */
        public Builder setLoginBtnWidth(int width) {
            return this;
        }

        public Builder setLoginBtnHight(int height) {
            c.loginBtnHeight = height;
            return this;
        }

        public Builder setLoginBtnTextColor(int color) {
            c.loginBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnOffsetY(int offset) {
            c.logBtnOffsetY = offset;
            return this;
        }

        public Builder setLogBtnMarginLeft(int margin) {
            c.logBtnMarginLeft = margin;
            return this;
        }

        public Builder setLogBtnMarginRight(int margin) {
            c.logBtnMarginRight = margin;
            return this;
        }

        public Builder setProtocolSelected(boolean selected) {
            c.protocolSelected = selected;
            return this;
        }

        /** A toast is the one way there is. */
        public Builder setUnCheckWay(int way) {
            return this;
        }

        public Builder setCheckTipText(String text) {
            c.checkTipText = text;
            return this;
        }

        public Builder setPrivacyBookSymbol(boolean symbol) {
            return this;
        }

        public Builder setPrivacyColor(int clauseColor, int baseColor) {
            return this;
        }

        public Builder setPrivacyOffsetY(int offset) {
            return this;
        }

        /** Distance of the agreement line from the bottom. */
        public Builder setPrivacyOffsetY_B(int offset) {
            c.privacyOffsetYB = offset;
            return this;
        }

        public Builder setPrivacyMarginLeft(int margin) {
            c.privacyMarginLeft = margin;
            return this;
        }

        public Builder setPrivacyMarginRight(int margin) {
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            c.privacyTextSize = size;
            return this;
        }

        public Builder setClauseBaseColor(int color) {
            c.clauseBaseColor = color;
            return this;
        }

        public Builder setClauseColor(int color) {
            return this;
        }

        public Builder setIsGravityCenter(boolean center) {
            return this;
        }

        public Builder setCheckBoxLocation(int location) {
            return this;
        }

        public Builder setCheckBoxImageWidth(int width) {
            return this;
        }

        public Builder setCheckBoxImageheight(int height) {
            return this;
        }

        /** true: a press of the login button closes the page after answering. */
        public Builder setAutoClosAuthPage(boolean autoClose) {
            c.autoCloseAuthPage = autoClose;
            return this;
        }

        public Builder setAppLanguageType(int type) {
            return this;
        }

        public UIConfigBuild build() {
            return c;
        }
    }
}
