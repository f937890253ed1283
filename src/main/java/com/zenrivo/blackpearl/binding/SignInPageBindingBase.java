/*
 * Exposes the seven day cards of the sign-in page as public final fields, plus a mutable protected
 * signInDialog reference that nothing here assigns. The superclass takes only the component, root
 * and field count, and every card is assigned after it returns.
 */
package com.zenrivo.blackpearl.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrivo.blackpearl.ui.customview.signin.SignInDayCardView;
import com.zenrivo.blackpearl.ui.customview.signin.SignInDialog;

/**
 * Abstract base for the sign-in layout, with one card view per day from day 1 to day 7.
 */
public abstract class SignInPageBindingBase extends ViewDataBinding {
  /**
   * Each day has its own field and there is no array, so code that picks a card by day number has
   * to map the number to the field itself.
   */
  public final SignInDayCardView day1Card;

  public final SignInDayCardView day2Card;

  public final SignInDayCardView day3Card;

  public final SignInDayCardView day4Card;

  public final SignInDayCardView day5Card;

  public final SignInDayCardView day6Card;

  public final SignInDayCardView day7Card;

  /**
   * Subclasses read this dialog when a card or button is clicked; it may be null.
   */
  protected SignInDialog signInDialog;

  /**
   * Only the seven day cards are stored; the list, titles and invite task views are accepted but
   * not kept.
   */
  protected SignInPageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcvContent, SignInDayCardView day1Card, SignInDayCardView day2Card,
      SignInDayCardView day3Card, SignInDayCardView day4Card, SignInDayCardView day5Card,
      SignInDayCardView day6Card, SignInDayCardView day7Card, TextView tvSignInTitle,
      TextView tvTaskTitle, LinearLayout viewInviteTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.day1Card = day1Card;
    this.day2Card = day2Card;
    this.day3Card = day3Card;
    this.day4Card = day4Card;
    this.day5Card = day5Card;
    this.day6Card = day6Card;
    this.day7Card = day7Card;
  }
}
