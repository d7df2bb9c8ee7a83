package com.zennovex.yongfloatmenu.Bean.SQL;

/**
 * One keyword of a scan-result rule.
 */
public class RegexBean {
    private String keyword;
    private boolean regex;

    public RegexBean(String keyword, boolean regex) {
        this.keyword = keyword;
        this.regex = regex;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
