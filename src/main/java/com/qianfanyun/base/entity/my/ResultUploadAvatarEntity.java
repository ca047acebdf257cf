/*
 * Outer type with no members of its own; it only groups the avatar-upload reply.
 */
package com.qianfanyun.base.entity.my;

/**
 * Reply of the avatar upload.
 */
public class ResultUploadAvatarEntity {

    /**
     * Reply data: the avatar string and the is_avatar_verify int, which reads 0 until its setter
     * runs.
     */
    public static class AvatarEntity {

        private String avatar;
        private int is_avatar_verify;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIs_avatar_verify() {
            return is_avatar_verify;
        }

        public void setIs_avatar_verify(int is_avatar_verify) {
            this.is_avatar_verify = is_avatar_verify;
        }
    }
}
