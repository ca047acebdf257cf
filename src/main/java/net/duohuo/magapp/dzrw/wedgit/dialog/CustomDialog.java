/*
 * Builds a Dialog whose body is a layout inflated from a resource id. CustomDialogBuilder inflates
 * the view, fills its TextViews and wires the caller's click listeners. create() then copies the
 * view and the outside-touch flag into a new CustomDialog. The dialog attaches that view only in
 * onCreate, on first show. Every builder call that looks up a child id reads contentView, so
 * inflateContentView must run before them. What a button does is left entirely to the listeners
 * the caller passes in.
 */
package net.duohuo.magapp.dzrw.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * 自定义的dialog，需要传一个布局的id进来
 */

//按钮交互需要自己做之后返回自定义的dialog
public class CustomDialog extends Dialog {
    public Context context;
    public View contentView;
    public boolean cancelOnTouchOutside;
    /**
     * Copies the builder's fields at construction, so changes made to the builder afterwards do
     * not reach this dialog.
     */
    public CustomDialog(CustomDialogBuilder builder) {
        super(builder.context);
        contentView = builder.contentView;
        cancelOnTouchOutside = builder.cancelOnTouchOutside;
        context = builder.context;
    }

    /**
     * Same as the other constructor, but passes themeResId to Dialog; create() picks this one only
     * when the builder's theme id is nonzero.
     */
    public CustomDialog(CustomDialogBuilder builder,int themeResId) {
        super(builder.context,themeResId);
        contentView = builder.contentView;
        cancelOnTouchOutside = builder.cancelOnTouchOutside;
        context = builder.context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate runs when the dialog is first shown, so setContentView attaches the view the
        // builder held when create() was called, including any texts and listeners set on it.
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCanceledOnTouchOutside(this.cancelOnTouchOutside);// 触摸空白处是否可以让对话框消失


    }


    //设置属性默认的属性
    public static class CustomDialogBuilder {
        public Context context;
        public View contentView;
        /**
         * Stays 0, the int default, unless setThemeResId is called; create() treats 0 as "no
         * theme".
         */
        public int themeResId;
        public boolean cancelOnTouchOutside;//是否点击空白处消失mCustomDialog
        public CustomDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * These static readers return the given builder's fields as they are, so they give null or
         * false for options that were never set.
         */
        public static boolean isCancelOnTouchOutside(CustomDialogBuilder builder){
            return builder.cancelOnTouchOutside;
        }
        public static Context getContext(CustomDialogBuilder builder){
            return builder.context;
        }

        public static View getContentView(CustomDialogBuilder builder){
            return builder.contentView;
        }

        /**
         * Example: after setThemeResId(R.style.x) the two-argument constructor is used; with no
         * theme set (0) the one-argument constructor gives Dialog's default theme.
         */
        public CustomDialog create() {
            if(themeResId!=0){
                return new CustomDialog(this, themeResId);
            }
            return new CustomDialog(this);
        }

        /**
         * Inflates with a null parent, so the root's XML layout params are not resolved against a
         * parent. Calling it again replaces contentView and drops texts and listeners set on the
         * old view.
         */
        public CustomDialogBuilder inflateContentView(int layoutResId){
            this.contentView = LayoutInflater.from(context).inflate(layoutResId,null);
            return this;
        }

        /**
         * 设置点击空白处是否消失
         */
        public CustomDialogBuilder setCancelOnTouchOutside(boolean cancelOnTouchOutside){
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }
        public CustomDialogBuilder setThemeResId(int themeResId){
            this.themeResId = themeResId;
            return this;

        }


        public CustomDialogBuilder setTextView(int textViewId, String text) {

            // The id must exist in the inflated layout; otherwise findViewById returns null and
            // setText throws.
            TextView textView = contentView.findViewById(textViewId);
            textView.setText(text);
            return this;
        }


        /**
         * 设置 滚动布局内 textview文本
         */
        public CustomDialogBuilder setScrollableText(int tvId, String content) {
            TextView view = contentView.findViewById(tvId);
            view.setText(content);
            // ScrollingMovementMethod lets the TextView scroll its own text when the text is
            // taller than the view.
            view.setMovementMethod(ScrollingMovementMethod.getInstance());
            return this;
        }

        /**
         * 设置 滚动布局内 textview文本
         */
        public CustomDialogBuilder setScrollableStyledText(int tvId, String content,int textSize,int textColor,boolean isBoldStyle) {
            TextView view = contentView.findViewById(tvId);
            view.setText(content);
            view.setMovementMethod(ScrollingMovementMethod.getInstance());

            // TextView.setTextSize(float) reads the value as scaled pixels (sp), and textColor is
            // a color int, not a resource id.
            view.setTextSize(textSize);
            view.setTextColor(textColor);
            // When isBoldStyle is false the typeface is left untouched, so a view that is already
            // bold in XML stays bold.
            if(isBoldStyle){
                view.setTypeface(Typeface.DEFAULT_BOLD);
            }
            return this;
        }

        /**
         * Sets text and click listener in one step; the listener runs in place of any built-in
         * dismiss, so it must close the dialog itself if needed.
         */
        public CustomDialogBuilder setTextButton(int textViewId, String text,View.OnClickListener clickListener) {
            TextView textView = contentView.findViewById(textViewId);
            textView.setText(text);
            textView.setOnClickListener(clickListener);
            return this;
        }


        /**
         * Applies size, color, optional bold and listener to one view; see setScrollableStyledText
         * for how size and bold are read.
         */
        public CustomDialogBuilder setStyledTextButton(int textViewId, String text,int textSize,int textColor,boolean isBoldStyle,View.OnClickListener clickListener) {
            TextView textView = contentView.findViewById(textViewId);
            textView.setText(text);
            textView.setTextSize(textSize);
            textView.setTextColor(textColor);
            if(isBoldStyle){
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            textView.setOnClickListener(clickListener);
            return this;
        }
        /**
         * Performs the same steps as setTextButton on the given view.
         */
        public CustomDialogBuilder setTextViewClick(int textViewId, String text,View.OnClickListener clickListener) {

            TextView textView = contentView.findViewById(textViewId);
            textView.setText(text);
            textView.setOnClickListener(clickListener);
            return this;
        }

        /**
         * Same steps as setStyledTextButton; the listener parameter is applied as the view's click
         * handler.
         */
        public CustomDialogBuilder setStyledTextView(int textViewId, String text,int textSize,int textColor,boolean isBoldStyle,View.OnClickListener listener) {

            TextView textView = contentView.findViewById(textViewId);
            textView.setText(text);
            textView.setTextSize(textSize);
            textView.setTextColor(textColor);
            if(isBoldStyle){
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            textView.setOnClickListener(listener);
            return this;
        }

    }
}
