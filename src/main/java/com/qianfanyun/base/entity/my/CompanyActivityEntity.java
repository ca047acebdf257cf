/*
 * Holds a home page response. data wraps two module lists and an ExtItemEntity, plus a flat set of
 * relation ints and a username. ExtItemEntity carries the viewer's relation flags, tabs, the
 * owner's UserInfo, a remark name, privacy settings and a ShareBean. All fields are public, so
 * callers can read them directly or through the getters, but only top and the share's url and
 * direct have setters.
 */
package com.qianfanyun.base.entity.my;

import com.qianfanyun.base.entity.PrivacyEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

/**
 * A home page as the server sends it: header modules (top), page modules (head) and the page's flags (ext).
 */
public class CompanyActivityEntity {
    /**
     * This is null until assigned, so callers must null-check it before reading top or head.
     */
    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Each item's data is an untyped Object, so a reader must check its runtime type before
         * casting it.
         */
        public List<ModuleItemEntity> top;
        public List<ModuleItemEntity> head;
        /**
         * ext and the flat fields below both carry is_follow, in_blacklist and is_be_followed, so
         * a reader has to take them from whichever source was filled.
         */
        public ExtItemEntity ext;
        // filled instead of ext when the page is restricted (ret 10006)
        public int is_follow, in_blacklist, user_id, is_be_followed;
        public String username;

        public List<ModuleItemEntity> getTop() {
            return top;
        }

        /**
         * This replaces the list reference without copying it, so later changes to the caller's
         * list show up here.
         */
        public void setTop(List<ModuleItemEntity> top) {
            this.top = top;
        }

        public List<ModuleItemEntity> getHead() {
            return head;
        }

        public ExtItemEntity getExt() {
            return ext;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public int getIn_blacklist() {
            return in_blacklist;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public int getIs_be_followed() {
            return is_be_followed;
        }
    }

    public static class ExtItemEntity {
        /**
         * These flags are ints that default to 0, so a flag missing from the input reads the same
         * as an explicit 0.
         */
        public int in_her_blacklist, is_follow, is_be_followed, is_service_account, is_user, is_join_meet,
                in_blacklist, is_logoff;
        /**
         * This is null until set, and each TabsBean carries a type code, a title and a url.
         */
        public List<TabsBean> tabs;
        public UserInfo user;
        public String remark_name;
        public PrivacyEntity home_page_privacy;
        public ShareBean share;

        public int getIn_her_blacklist() {
            return in_her_blacklist;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public int getIs_be_followed() {
            return is_be_followed;
        }

        public int getIs_service_account() {
            return is_service_account;
        }

        public int getIs_user() {
            return is_user;
        }

        public int getIs_join_meet() {
            return is_join_meet;
        }

        public int getIn_blacklist() {
            return in_blacklist;
        }

        public int getIs_logoff() {
            return is_logoff;
        }

        public List<TabsBean> getTabs() {
            return tabs;
        }

        public UserInfo getUser() {
            return user;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public PrivacyEntity getHome_page_privacy() {
            return home_page_privacy;
        }

        public ShareBean getShare() {
            return share;
        }

        /**
         * This type is used only for ExtItemEntity.user. It is separate from DataEntity's flat
         * user_id and username, which are not kept in step with it.
         */
        public static class UserInfo {
            public int user_id;
            public String hx_id, username, avatar;

            public int getUser_id() {
                return user_id;
            }

            public String getHx_id() {
                return hx_id;
            }

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        /**
         * All five fields are public, but only url and direct have setters, so those two can be
         * rewritten before the share is used.
         */
        public static class ShareBean {
            public String title, content, pic, url, direct;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getPic() {
                return pic;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getDirect() {
                return direct;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }
        }

        /**
         * A tab has a type code, a title and a url, exposes getters only, and reads null or 0 for
         * anything not filled.
         */
        public static class TabsBean {
            public int type;
            public String title, url;

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
