package com.ralvira.loaderlib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class array {
        public static final int colors = 0x7f070000;
    }
    public static final class attr {
        /**  Array of colors used on the balls
         */
        public static final int ball_colors = 0x7f010003;
        /**  The size of the balls the loading view is composed of
         */
        public static final int ball_size = 0x7f010004;
        /**  Indicates if the balls should animate their size horizontally
         */
        public static final int enable_size_animation = 0x7f010005;
        /**  The maximum size for the balls in the horizontal size animation.
         */
        public static final int max_ball_size = 0x7f010007;
        /**  The minimum size for the balls in the horizontal size animation.
         */
        public static final int min_ball_size = 0x7f010006;
        /**  The path to draw for this loading view.
         */
        public static final int path = 0x7f010008;
        /**  The amount of time it takes an individual ball to complete a full movement cycle
         */
        public static final int movement_cycle_time = 0x7f010001;
        /**  The amount of time it takes an individual ball to complete a full size cycle
         */
        public static final int size_cycle_time = 0x7f010002;
        /**  The number of balls the loading view is composed of
         */
        public static final int balls = 0x7f010000;
    }
    public static final class color {
        public static final int ball1=0x7f060000;
        public static final int ball2=0x7f060001;
        public static final int ball3=0x7f060002;
        public static final int colorAccent=0x7f060005;
        public static final int colorPrimary=0x7f060003;
        public static final int colorPrimaryDark=0x7f060004;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020065;
    }
    public static final class id {
    }
    public static final class layout {
        public static final int activity_main=0x7f030003;
    }
    public static final class menu {
        public static final int main=0x7f0e0001;
    }
    public static final class string {
        public static final int app_name=0x7f090000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0000;
        public static final int AppTheme=0x7f0a0001;
    }
    public static final class styleable {
        /**  Attributes used in the LoadingBalls view.
         @see #LoadingBalls_ball_colors
         @see #LoadingBalls_ball_size
         @see #LoadingBalls_balls
         @see #LoadingBalls_enable_size_animation
         @see #LoadingBalls_max_ball_size
         @see #LoadingBalls_min_ball_size
         @see #LoadingBalls_movement_cycle_time
         @see #LoadingBalls_path
         @see #LoadingBalls_size_cycle_time
         */
        public static final int[] LoadingBalls = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008
        };
        /** Offset of {@link com.ralvira.loaderlib.R.attr#ball_colors} in the {@link #LoadingBalls} array. */
        public static final int LoadingBalls_ball_colors = 3;
        /** Offset of {@link com.ralvira.loaderlib.R.attr#ball_size} in the {@link #LoadingBalls} array. */
        public static final int LoadingBalls_ball_size = 4;
        /** Offset of {@link com.ralvira.loaderlib.R.attr#balls} in the {@link #LoadingBalls} array. */
        public static final int LoadingBalls_balls = 0;
        /** Offset of {@link com.ralvira.loaderlib.R.attr#enable_size_animation} in the {@link #LoadingBalls} array. */
        public static final int LoadingBalls_enable_size_animation = 5;
        /** Offset of {@link com.ralvira.loaderlib.R.attr#max_ball_size} in the {@link #LoadingBalls} array. */
        public static final int LoadingBalls_max_ball_size = 7;
        /** Offset of {@link com.ralvira.loaderlib.R.attr#min_ball_size} in the {@link #LoadingBalls} array. */
        public static final int LoadingBalls_min_ball_size = 6;
        /** Offset of {@link com.ralvira.loaderlib.R.attr#path} in the {@link #LoadingBalls} array. */
        public static final int LoadingBalls_path = 8;
        /** Offset of {@link com.ralvira.loaderlib.R.attr#movement_cycle_time} in the {@link #LoadingBalls} array. */
        public static final int LoadingBalls_movement_cycle_time = 1;
        /** Offset of {@link com.ralvira.loaderlib.R.attr#size_cycle_time} in the {@link #LoadingBalls} array. */
        public static final int LoadingBalls_size_cycle_time = 2;
    };
}
