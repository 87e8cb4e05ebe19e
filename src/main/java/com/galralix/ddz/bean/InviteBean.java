/*
 * Invite share data: a page URL, title, description and icon, plus a separate content link.
 * InviteActivity shares the first four to WeChat and copies inviteContentLink to the clipboard.
 */
package com.galralix.ddz.bean;

public class InviteBean {
    private String url;
    private String invite_title;
    private String invite_desc;
    private String invite_icon;
    private String inviteContentLink;

    public String getUrl() {
        return url;
    }

    public String getInvite_title() {
        return invite_title;
    }

    public String getInvite_desc() {
        return invite_desc;
    }

    public String getInvite_icon() {
        return invite_icon;
    }

    public String getInviteContentLink() {
        return inviteContentLink;
    }
}
