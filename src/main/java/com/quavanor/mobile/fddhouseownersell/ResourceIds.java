/*
 * Gives the custom views their styleable attribute arrays under other class names; each field is
 * the same array object as the matching R.styleable entry.
 */
package com.quavanor.mobile.fddhouseownersell;

/**
 * R under another name: the styleable arrays that the custom views read.
 */
public final class ResourceIds {

    public static final class Styleable {
        public static final int[] HouseDetailCommentView = R.styleable.HouseDetailCommentView;
    }

    public static final class Styleables {
        public static final int[] DrawableCanvasView = R.styleable.DrawableCanvasView;
        public static final int[] SwitchButton = R.styleable.SwitchButton;
    }
}
