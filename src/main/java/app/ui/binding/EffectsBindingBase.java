/*
 * Abstract holder for a container layout and five TextViewWithAlphaEffect views, fixed at
 * construction as public final fields. The constructor passes component and root up with 0 and
 * stores each view under the name of its parameter, so callers must pass them in the order first,
 * second, container, third, fourth, fifth.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;

import com.salesforce.easdk.impl.ui.common.TextViewWithAlphaEffect;

public abstract class EffectsBindingBase extends i_2 {
   public final LinearLayout containerLayout;
   public final TextViewWithAlphaEffect fifthText;
   public final TextViewWithAlphaEffect firstText;
   public final TextViewWithAlphaEffect fourthText;
   public final TextViewWithAlphaEffect secondText;
   public final TextViewWithAlphaEffect thirdText;

   public EffectsBindingBase(DataBindingComponent component, View root, TextViewWithAlphaEffect firstText, TextViewWithAlphaEffect secondText, LinearLayout containerLayout, TextViewWithAlphaEffect thirdText, TextViewWithAlphaEffect fourthText, TextViewWithAlphaEffect fifthText) {
      super(component, root, 0);
      this.firstText = firstText;
      this.secondText = secondText;
      this.containerLayout = containerLayout;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.fifthText = fifthText;
   }
}
