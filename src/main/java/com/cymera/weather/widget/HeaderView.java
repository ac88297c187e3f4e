/*
 * A title bar that inflates a fixed layout into itself and fills its title, left and right text
 * views from XML attributes read once in init. Optional drawables replace a side view's background
 * and resize it from dp attributes. The left side defaults to calling onBackPressed on the hosting
 * Activity. Public setters adjust text, color, background, visibility and click handlers after
 * construction, and they rely on init having found the child views.
 */
package com.cymera.weather.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymera.weather.R;
import com.zallavex.lesscode.core.DisplayLess;
import com.zallavex.lesscode.core.ViewLess;

public class HeaderView extends RelativeLayout {

    private String titleValue;//不支持图片
    private String leftValue;
    private String rightValue;

    private int leftColor;
    private int rightColor;

    private boolean showLeft;
    private boolean showRight;

    /**
     * Side sizes are read as plain numbers defaulting to 20, and are passed through
     * DisplayLess.$dp2px only when a matching drawable is set.
     */
    private int leftWidth;
    private int leftHeight;
    private int rightWidth;
    private int rightHeight;
    private Drawable leftSrc;
    private Drawable rightSrc;

    private TextView txtTitle;
    private TextView txtLeft;
    private TextView txtRight;
    private LinearLayout leftLatout;
    private LinearLayout rightLayout;
    private View line;

    public HeaderView(Context context) {
        super(context);
        init(null, 0);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void init(AttributeSet attrs, int defStyle) {
        // In the layout editor init stops here, so the child view fields stay null and the setters
        // have nothing to act on.
        if (isInEditMode()) {
            return;
        }

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.Head, defStyle, 0);
        // Values are read by their index in R.styleable.Head.
        titleValue = a.getString(R.styleable.Head_titleText);

        leftValue = a.getString(R.styleable.Head_leftText);

        rightValue = a.getString(R.styleable.Head_rightText);

        // Both sides are shown unless an attribute turns them off.
        showLeft = a.getBoolean(R.styleable.Head_showLeft, true);

        showRight = a.getBoolean(R.styleable.Head_showRight, true);

        leftColor = a.getColor(
                R.styleable.Head_leftColor,
                Color.WHITE);

        // The left text defaults to white and the right text to grey.
        rightColor = a.getColor(
                R.styleable.Head_rightColor,
                Color.parseColor("#909094"));

        // width height src
        leftHeight = a.getInt(R.styleable.Head_leftHeight, 20);

        leftWidth = a.getInt(R.styleable.Head_leftWidth, 20);

        leftSrc = a.getDrawable(R.styleable.Head_leftSrc);

        rightHeight = a.getInt(R.styleable.Head_rightHeight, 20);

        rightWidth = a.getInt(R.styleable.Head_rightWidth, 20);

        rightSrc = a.getDrawable(R.styleable.Head_rightSrc);

        // All attribute reads come before this; the TypedArray must not be touched after
        // recycling.
        a.recycle();

        // Attaching to this view is what lets the findViewById calls below locate the children.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_header_view, this, true);

        txtTitle = (TextView) findViewById(R.id.title);
        txtLeft = (TextView) findViewById(R.id.left);
        txtRight = (TextView) findViewById(R.id.right);

        leftLatout = ViewLess.$(this, R.id.linearLayout1);
        rightLayout = ViewLess.$(this, R.id.linearLayout2);
        line = ViewLess.$(this,R.id.view_line);

        txtTitle.setText(titleValue);

        // Without a drawable the left view keeps the size given by the inflated layout.
        if (leftSrc!=null) {
            txtLeft.setBackground(leftSrc);
            ViewGroup.LayoutParams pm = txtLeft.getLayoutParams();
            pm.height = DisplayLess.$dp2px(leftHeight);
            pm.width = DisplayLess.$dp2px(leftWidth);
            txtLeft.setLayoutParams(pm);
        }

        // Missing or empty text leaves the layout's own text and color, so leftColor applies only
        // together with text.
        if (!TextUtils.isEmpty(leftValue)) {
            txtLeft.setText(leftValue);
            txtLeft.setTextColor(leftColor);
        }

        if (rightSrc!=null) {
            txtRight.setBackground(rightSrc);
            ViewGroup.LayoutParams pm = txtRight.getLayoutParams();
            pm.height = DisplayLess.$dp2px(rightHeight);
            pm.width = DisplayLess.$dp2px(rightWidth);
            txtRight.setLayoutParams(pm);
        }

        if (!TextUtils.isEmpty(rightValue)) {
            txtRight.setText(rightValue);
            txtRight.setTextColor(rightColor);
        }

        // The listener sits on the left container, not the text view, and casts the context to
        // Activity, so the header must be created with an Activity context.
        setLeftClick(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) getContext()).onBackPressed();
            }
        });

        // These hide only the text views; the containers stay in place and keep their click
        // listeners.
        showLeft(showLeft);
        showRight(showRight);

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setLeftSrcSize(int leftHeight,int leftWidth){
        txtLeft.setBackground(leftSrc);
        ViewGroup.LayoutParams pm = txtLeft.getLayoutParams();
        pm.height = DisplayLess.$dp2px(leftHeight);
        pm.width = DisplayLess.$dp2px(leftWidth);
        txtLeft.setLayoutParams(pm);
    }

    /**
     * Replaces the back-press handler installed by init.
     */
    public void setLeftClick(OnClickListener onClick) {
        leftLatout.setOnClickListener(onClick);
    }


    public void setLeftTextColor(int color) {
        txtLeft.setTextColor(color);
    }

    public void setRightTextColor(int color) {
        txtRight.setTextColor(color);
    }

    /**
     * Returns the view itself, so callers can change it directly.
     */
    public TextView getRightText() {
        return txtRight;
    }

    public TextView getLeftText() {
        return txtLeft;
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    public void showLeft(boolean show) {
        // GONE rather than INVISIBLE, so the hidden text takes no space.
        txtLeft.setVisibility(show ? VISIBLE : GONE);
    }

    public void showRight(boolean show) {
        txtRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRightClick(OnClickListener onclick) {
        rightLayout.setOnClickListener(onclick);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setLeftBg(Drawable drawable) {
        txtLeft.setBackground(drawable);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setRightBg(Drawable drawable) {
        txtRight.setBackground(drawable);
    }

    /**
     * Only hides the divider line; nothing here shows it again.
     */
    public void setLineViable(){
        line.setVisibility(GONE);
    }
}
