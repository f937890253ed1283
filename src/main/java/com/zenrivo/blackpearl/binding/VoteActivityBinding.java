/*
 * Binding for the vote screen, inflated from activity_vote with the default component. It exposes
 * twenty-three views as public final fields under new names. It keeps the VoteActivity in
 * mActivity, which getActivity returns; setActivity is abstract.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivo.blackpearl.ui.customview.TypefaceTextView;
import com.zenrivo.blackpearl.ui.vote.VoteActivity;

import id.lovenovel.R;

public abstract class VoteActivityBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final Button button;

  public final TextView voteCountView;

  public final TextView rankView;

  public final TextView nameView;

  public final TextView ticketView;

  public final TextView infoView;

  public final TextView statusView;

  public final TextView moneyView;

  public final TextView timeView;

  public final TextView tipView;

  public final TypefaceTextView titleView;

  public final FrameLayout rewardLayout;

  public final View dividerTop;

  public final View dividerBottom;

  public final View dividerLeft;

  public final View dividerRight;

  public final View dividerCenter;

  public final LinearLayout voteLayout;

  public final LinearLayout rankLayout;

  public final LinearLayout bottomLayout;

  public final LinearLayout ruleLayout;

  public final LinearLayout shareLayout;

  protected VoteActivity mActivity;

  /**
   * Names cross here: txBottomCall becomes ticketView, while tvTicket becomes statusView. tvP
   * becomes moneyView, tvDes becomes infoView and llGuide becomes ruleLayout. viewH1, viewH2,
   * ViewV, ViewV1 and vdl become the top, bottom, left, right and center dividers.
   */
  protected VoteActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageCover, Button btnVote, ImageView imageShareMessenger, ImageView imageShareFacebook,
      ImageView imageShareLine, ImageView imageShareTwitter, ImageView imageShareOther,
      TextView voteCount, TextView tvRank, TextView tvName, TextView txBottomCall, TextView tvDes,
      TextView tvTicket, TextView tvP, TextView tvTimeVal,
      TextView tvInviteMore, TypefaceTextView tvCenterTitle, FrameLayout frmReWardVote, View viewH1,
      View viewH2, View ViewV, View ViewV1, View vdl, LinearLayout llVote, LinearLayout llRank,
      LinearLayout llBottomButton, LinearLayout llGuide, LinearLayout llShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageCover;
    this.button = btnVote;
    this.voteCountView = voteCount;
    this.rankView = tvRank;
    this.nameView = tvName;
    this.ticketView = txBottomCall;
    this.infoView = tvDes;
    this.statusView = tvTicket;
    this.moneyView = tvP;
    this.timeView = tvTimeVal;
    this.tipView = tvInviteMore;
    this.titleView = tvCenterTitle;
    this.rewardLayout = frmReWardVote;
    this.dividerTop = viewH1;
    this.dividerBottom = viewH2;
    this.dividerLeft = ViewV;
    this.dividerRight = ViewV1;
    this.dividerCenter = vdl;
    this.voteLayout = llVote;
    this.rankLayout = llRank;
    this.bottomLayout = llBottomButton;
    this.ruleLayout = llGuide;
    this.shareLayout = llShare;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent(), so callers need not supply a component.
   */
  public static VoteActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoteActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent and attach set to false, the caller must set the root as content itself.
    return (VoteActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_vote, null, false, component);
  }

  public abstract void setActivity(VoteActivity Activity);

  /**
   * Returns null until a subclass implementation of setActivity stores an activity.
   */
  public VoteActivity getActivity() {
    return mActivity;
  }
}
