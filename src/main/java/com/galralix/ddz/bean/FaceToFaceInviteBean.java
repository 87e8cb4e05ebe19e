/*
 * Holds a single jumpPath string for the face-to-face invite.
 */
package com.galralix.ddz.bean;

public class FaceToFaceInviteBean {
    private String jumpPath;

    public String getJumpPath() {
        return jumpPath;
    }
}
