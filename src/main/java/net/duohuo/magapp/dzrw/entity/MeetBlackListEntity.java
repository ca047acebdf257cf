/*
 * A page of blocked users, each a uid, a username and an avatar. It is a plain holder: nothing is
 * checked, and getList returns null until setList is called.
 */
package net.duohuo.magapp.dzrw.entity;

import java.util.List;

/**
 * One page of the users the current user has put on the meet (dating) blacklist.
 */
public class MeetBlackListEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A single entry of the list; uid is 0 and both strings are null until they are set.
     */
    public static class ListBean {

        private int uid;
        private String username;
        private String avatar;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
