/*
 * A text view that takes its line height from its text appearance. At construction it wraps the
 * context with a Material theme overlay. Then, if the theme's textAppearanceLineHeightEnabled flag
 * is on and neither the view's attributes nor its default style set a line height, it reads the
 * text appearance and applies that line height. setTextAppearance repeats the text-appearance step
 * whenever an appearance is set later. Each lookup obtains a TypedArray and recycles it once the
 * value is read.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class LineHeightTextView extends AppCompatTextView
{
  public LineHeightTextView(Context context, AttributeSet attrs) {
    // Uses textViewStyle as the default style attribute, so themed TextView styling still applies.
    this(context, attrs, android.R.attr.textViewStyle);
  }

  private void applyTextAppearanceLineHeight(Resources.Theme resTheme,int textAppearanceId){
    int lineHeight;
    TypedArray typedArray;
    typedArray=resTheme.obtainStyledAttributes(textAppearanceId,R.styleable.MaterialTextAppearance);
    lineHeight=resolveLineHeight(getContext(),typedArray,R.styleable.MaterialTextAppearance_android_lineHeight,R.styleable.MaterialTextAppearance_lineHeight);
    typedArray.recycle();
    // A negative result means neither attribute was set, and the current line height is then left
    // unchanged.
    if(lineHeight>=0){
      setLineHeight(lineHeight);
    }
  }

  private static boolean isLineHeightEnabled(Context context) {
    // Defaults to enabled when the theme does not define the attribute.
    boolean lineHeightEnabled=true;
    return MaterialAttributes.resolveBoolean(context,R.attr.textAppearanceLineHeightEnabled,lineHeightEnabled);
  }

  private static int resolveTextAppearanceId(Resources.Theme resTheme, AttributeSet attrs, int defStyleAttr, int defStyleRes){
    int textAppearanceId;
    TypedArray typedArray;
    typedArray=resTheme.obtainStyledAttributes(attrs, R.styleable.MaterialTextView,defStyleAttr,defStyleRes);
    // -1 marks that no text appearance is set; applyTextAttributes checks for it before reading
    // the appearance.
    textAppearanceId=typedArray.getResourceId(R.styleable.MaterialTextView_android_textAppearance,-1);
    typedArray.recycle();
    return textAppearanceId;
  }
  private void applyTextAttributes(AttributeSet attrs, int defStyleAttr,int defStyleRes){
    Context context;
    context=getContext();
    if(isLineHeightEnabled(context)){
      Resources.Theme theme;
      theme=context.getTheme();
      // A line height set directly on the view or in its style wins, so the appearance's value is
      // not applied over it.
      if(hasLineHeightAttribute(context,theme,attrs,defStyleAttr,defStyleRes)){
        return;
      }
      int textAppearanceId=resolveTextAppearanceId(theme,attrs,defStyleAttr,defStyleRes);
      if(textAppearanceId!=-1){
        applyTextAppearanceLineHeight(theme,textAppearanceId);
      }
    }
  }
  // Returns the first non-negative line height found among the given attribute indices, or -1.
  private static int resolveLineHeight(Context context, TypedArray typedArray, int... indices){
    int index;
    int lineHeight=-1;
    // Stops at the first index that yields a non-negative size. For example, if the android
    // attribute gives -1 and the app attribute gives 24, the loop runs twice and returns 24.
    for(index=0;index<indices.length&&lineHeight<0;++index){
      lineHeight=MaterialResources.getDimensionPixelSize(context,typedArray,indices[index],-1);
    }
    return lineHeight;
  }
  private static boolean hasLineHeightAttribute(Context context, Resources.Theme resTheme, AttributeSet attrs, int defStyleAttr, int defStyleRes){
    int lineHeight;
    TypedArray typedArray;
    typedArray=resTheme.obtainStyledAttributes(attrs,R.styleable.MaterialTextView,defStyleAttr,defStyleRes);
    lineHeight=resolveLineHeight(context,typedArray,R.styleable.MaterialTextView_android_lineHeight,R.styleable.MaterialTextView_lineHeight);
    typedArray.recycle();
    return lineHeight!=-1;
  }

  @Override public void setTextAppearance(Context context, int resId){
    // The superclass applies the appearance first; the line height from the same appearance is
    // then set on top of it.
    super.setTextAppearance(context,resId);
    if(isLineHeightEnabled(context)){
      applyTextAppearanceLineHeight(context.getTheme(),resId);
    }
  }

  public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    // The overlay-wrapped context must be built before super runs, because the superclass reads
    // attributes from the context it is given. applyTextAttributes then reads theme values through
    // getContext(), which returns the wrapped context.
    super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
    applyTextAttributes(attrs,defStyleAttr,0);
  }
}
