/*
 * Groups the picker's look settings as nested holders of compile-time int constants, read
 * statically, e.g. QfConstant.PhotoSelect.Theme.COLOR.
 */
package com.qianfanyun.base;

/**
 * App-wide constants: the picture picker's look.
 */
public class QfConstant {

    public static class PhotoSelect {

        public static class Theme {
            public static final int COLOR = 0xFF4B8DFF;
        }

        public static class Title {
            public static final int STYLE = 0;
        }

        public static class Text {
            public static final int TEXT = 0;
        }
    }
}
