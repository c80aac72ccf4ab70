package garlavan.com.monitorplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to 9 images (3 per row, square cells, like a friends-circle post), loaded with Glide
 * from URLs. Each cell is a FrameLayout holding its ImageView, so callers can lay more views over a
 * cell (e.g. a play icon through getChildAt(i)).
 */
public class FriendsCircleImageLayout extends ViewGroup {

    public static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    /** A tap on image index of the urls given to setImageUrls. */
    public interface OnItemClickListener {
        void onItemClick(View view, int index, List<String> urls);
    }

    private final List<String> urls = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private int spacing;

    public FriendsCircleImageLayout(Context context) {
        this(context, null);
    }

    public FriendsCircleImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendsCircleImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Shows the first 9 urls; an empty or null list leaves the layout empty. */
    public void setImageUrls(List<String> imageUrls) {
        removeAllViews();
        urls.clear();
        if (imageUrls != null) {
            urls.addAll(imageUrls.subList(0, Math.min(MAX_COUNT, imageUrls.size())));
        }
        for (int i = 0; i < urls.size(); i++) {
            final int index = i;
            FrameLayout cell = new FrameLayout(getContext());
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(imageView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, index, urls);
                    }
                }
            });
            addView(cell);
            Glide.with(getContext()).load(urls.get(i)).into(imageView);
        }
        requestLayout();
    }

    private int cellSize(int width) {
        return (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int size = Math.max(0, cellSize(width));
        int cellSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : rows * size + (rows - 1) * spacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = Math.max(0, cellSize(r - l));
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (size + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (size + spacing);
            getChildAt(i).layout(left, top, left + size, top + size);
        }
    }
}
