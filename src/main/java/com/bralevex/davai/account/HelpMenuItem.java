package com.bralevex.davai.account;

/**
 * One menu row: its title, which the click handlers match exactly, and its icon.
 */
public class HelpMenuItem {
    public String title;
    public int iconRes;

    public HelpMenuItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
