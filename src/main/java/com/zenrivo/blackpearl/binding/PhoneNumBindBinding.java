/*
 * Abstract binding for the phone-number screen layout. It exposes the phone-number panel and the
 * code panel with their edit fields, four code labels, the get-code label, the result label and
 * the next-step button as public final fields. It declares no variables. The generated subclass
 * maps the views and passes them to the constructor, and inflate is the entry point for callers.
 */
package com.zenrivo.blackpearl.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import id.lovenovel.R;

public abstract class PhoneNumBindBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final TextView tvCode1;

  @NonNull
  public final TextView tvCode2;

  @NonNull
  public final TextView tvCode3;

  @NonNull
  public final TextView tvCode4;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvResultPhone;

  @NonNull
  public final LinearLayout viewCode;

  @NonNull
  public final LinearLayout viewPhoneNum;

  /**
   * Views are matched to fields strictly by argument position; the generated subclass passes them
   * from its slot array in this order.
   */
  protected PhoneNumBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNextStep, EditText etCode, EditText etPhoneNum, TextView tvCode1, TextView tvCode2,
      TextView tvCode3, TextView tvCode4, TextView tvGetCode, TextView tvResultPhone,
      TextView tvTitle, LinearLayout viewCode, LinearLayout viewPhoneNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextStep = btnNextStep;
    this.etCode = etCode;
    this.etPhoneNum = etPhoneNum;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvGetCode = tvGetCode;
    this.tvResultPhone = tvResultPhone;
    this.viewCode = viewCode;
    this.viewPhoneNum = viewPhoneNum;
  }

  @NonNull
  public static PhoneNumBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhoneNumBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates activity_phone_num_bind without a parent and unattached, so the caller places the
    // returned root itself.
    return (PhoneNumBindBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_num_bind, null, false, component);
  }
}
