/*
 * Measures, lays out, touches or draws each custom widget under Robolectric and checks the size or
 * state it reaches. The height tests measure with an unspecified height, as a ScrollView would,
 * and compare the result with `rowHeight`, the height of one `simple_list_item_1` row at 480 px
 * wide. The widget must report room for every row rather than one screen. Other tests cover the
 * parallax header, the page indicator, zoom on double tap, the expanding text, the floating hint
 * and the GIF drawable.
 */
package com.jalsatix.uptrafficpoliceapp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Exactly 480 px wide.
     */
    private static final int WIDTH = MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY);
    // What a ScrollView gives its child.
    private static final int UNSPECIFIED = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

    /**
     * An adapter with `count` rows, each reading "row".
     */
    private ArrayAdapter<String> rows(int count) {
        return new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                Collections.nCopies(count, "row"));
    }

    /**
     * Measures one row with no parent. The height must be positive, or every "at least N rows"
     * check would pass for any height.
     */
    private int rowHeight() {
        View row = rows(1).getView(0, null, null);
        row.measure(WIDTH, UNSPECIFIED);
        assertTrue(row.getMeasuredHeight() > 0);
        return row.getMeasuredHeight();
    }

    @Test
    public void nonScrollListIsAsTallAsAllItsRows() {
        NonScrollListView list = new NonScrollListView(context);
        list.setAdapter(rows(20));
        list.measure(WIDTH, UNSPECIFIED);
        assertTrue(list.getMeasuredHeight() >= 20 * rowHeight());
    }

    @Test
    public void nonScrollGridIsAsTallAsAllItsRows() {
        NonScrollGridView grid = new NonScrollGridView(context);
        // 30 items in 3 columns make 10 rows, so the grid must be at least 10 row heights tall.
        grid.setNumColumns(3);
        grid.setAdapter(rows(30));
        grid.measure(WIDTH, UNSPECIFIED);
        assertTrue(grid.getMeasuredHeight() >= 10 * rowHeight());
    }

    @Test
    public void nonScrollExpandListIsAsTallAsItsGroupsAndExpandedChildren() {
        List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
        List<List<Map<String, String>>> children = new ArrayList<List<Map<String, String>>>();
        // Two groups with five children each; once both are expanded, 2 group rows plus 10 child
        // rows make 12 rows.
        for (int i = 0; i < 2; i++) {
            Map<String, String> group = new HashMap<String, String>();
            group.put("name", "group");
            groups.add(group);
            // The same group map is reused as the data of every child row.
            children.add(Collections.nCopies(5, group));
        }
        NonScrollExpandListView list = new NonScrollExpandListView(context);
        list.setAdapter(new SimpleExpandableListAdapter(context,
                groups, android.R.layout.simple_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1},
                children, android.R.layout.simple_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1}));
        list.expandGroup(0);
        list.expandGroup(1);
        list.measure(WIDTH, UNSPECIFIED);
        assertTrue(list.getMeasuredHeight() >= 12 * rowHeight());
    }

    @Test
    public void squareImageViewIsAsTallAsItIsWide() {
        SquareImageView image = new SquareImageView(context);
        // An exact 100 px height is given, yet the measured height must equal the 300 px width.
        image.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        assertEquals(300, image.getMeasuredWidth());
        assertEquals(300, image.getMeasuredHeight());
    }

    @Test
    public void parallaxHeaderIsListPositionZeroAndScrollsAtHalfSpeed() {
        ParallaxListView list = new ParallaxListView(context);
        TextView header = new TextView(context);
        header.setHeight(400);
        // The header is added before the adapter, so it takes position 0 with a null item and the
        // first row moves to position 1.
        list.addParallaxedHeaderView(header);
        list.setAdapter(rows(30));
        assertNull(list.getItemAtPosition(0));
        assertEquals("row", list.getItemAtPosition(1));

        list.measure(WIDTH, MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // After a 100 px scroll the header's top is at -100, but its translation is +50, so it
        // appears 50 px up, moving at half the list's speed.
        list.scrollListBy(100);
        assertEquals(-100, header.getTop());
        assertEquals(50f, header.getTranslationY(), 0.5f);
    }

    @Test
    public void circlePageIndicatorPassesPageChangesOnToItsListener() {
        ViewPager pager = new ViewPager(context);
        // A minimal three-page adapter that adds and removes plain views.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(context);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        CirclePageIndicator indicator = new CirclePageIndicator(context);
        indicator.setViewPager(pager);
        final List<Integer> selected = new ArrayList<Integer>();
        // The listener is set on the indicator, not the pager, and must receive the pager's single
        // selection of page 2.
        indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
        pager.setCurrentItem(2);
        assertEquals(Collections.singletonList(2), selected);
    }

    /**
     * A down and an up at (100, 100), 50 ms apart.
     */
    private void tap(View view, long downTime) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /**
     * Reads the horizontal scale from the image matrix.
     */
    private float scaleOf(TouchImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void touchImageViewFitsItsImageAndZoomsOnDoubleTap() {
        TouchImageView image = new TouchImageView(context);
        image.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        image.layout(0, 0, 200, 200);
        // A 100×50 bitmap in a 200×200 view fits at min(200/100, 200/50) = 2.
        image.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        assertEquals(2f, scaleOf(image), 0.01f);

        long now = SystemClock.uptimeMillis();
        // Two taps 150 ms apart make a double tap, which doubles the scale to 4. A second double
        // tap a second later returns it to 2.
        tap(image, now);
        tap(image, now + 150);
        assertEquals(4f, scaleOf(image), 0.01f);

        tap(image, now + 1000);
        tap(image, now + 1150);
        assertEquals(2f, scaleOf(image), 0.01f);
    }

    @Test
    public void expandableTextViewOpensOnTapAndFoldsForANewText() {
        ExpandableTextView text = new ExpandableTextView(context);
        text.setText("A long advisory detail");
        // The text starts folded to 3 lines, a click opens it to unlimited lines, and a new text
        // folds it again.
        assertEquals(3, text.getMaxLines());
        text.performClick();
        assertEquals(Integer.MAX_VALUE, text.getMaxLines());
        text.setText("The next row's detail");
        assertEquals(3, text.getMaxLines());
    }

    /**
     * Measures and lays out the field, then renders it into a bitmap of its own size.
     */
    private Bitmap draw(FloatingHintEditText field) {
        field.measure(WIDTH, UNSPECIFIED);
        field.layout(0, 0, field.getMeasuredWidth(), field.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(field.getWidth(), field.getHeight(), Bitmap.Config.ARGB_8888);
        field.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * NATIVE graphics mode renders real pixels, so two bitmaps can differ.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void floatingHintStaysAsALabelOnceTheFieldIsFilled() {
        FloatingHintEditText labelled = new FloatingHintEditText(context);
        labelled.setHint("Name");
        labelled.setText("Rahul Verma");
        FloatingHintEditText plain = new FloatingHintEditText(context);
        plain.setText("Rahul Verma");
        // The same text drawn with and without a hint must produce different images.
        assertFalse(draw(labelled).sameAs(draw(plain)));
    }

    @Test
    public void gifAnimationDrawableLoopsTheFramesOfTheSirenGif() throws Exception {
        // Decodes the raw siren resource into 2 frames, the first shown for 400 ms. The pixel at
        // (32, 32) differs between the frames. `setVisible(true, true)` restarts the loop, so the
        // drawable is running.
        GifAnimationDrawable gif = new GifAnimationDrawable(context.getResources().openRawResource(R.raw.siren));
        gif.setOneShot(false);
        gif.setVisible(true, true);
        assertEquals(2, gif.getNumberOfFrames());
        assertEquals(400, gif.getDuration(0));
        assertNotEquals(((BitmapDrawable) gif.getFrame(0)).getBitmap().getPixel(32, 32),
                ((BitmapDrawable) gif.getFrame(1)).getBitmap().getPixel(32, 32));
        assertTrue(gif.isRunning());
    }
}
