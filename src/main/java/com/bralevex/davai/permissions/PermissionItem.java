/*
 * Holds the icon resource, title and description for one row of the permissions list.
 */
package com.bralevex.davai.permissions;

public class PermissionItem {
    public int iconRes;
    public String title;
    public String description;

    public PermissionItem(int iconRes, String title, String description) {
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
    }
}
