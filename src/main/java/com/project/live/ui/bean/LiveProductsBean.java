/*
 * Gson maps JSON keys onto these public fields through SerializedName, so each annotation string
 * must match the incoming key exactly.
 */
package com.project.live.ui.bean;

import com.google.gson.annotations.SerializedName;

public class LiveProductsBean {

  @SerializedName("commodityId")
  public String commodityId;
  @SerializedName("commodityNo")
  public String commodityNo;
  @SerializedName("type")
  public int type;
  @SerializedName("img")
  public String img;
  @SerializedName("name")
  public String name;
  /**
   * price is a boxed Double, so a missing key leaves it null, and auto-unboxing it would then
   * throw a NullPointerException.
   */
  @SerializedName("price")
  public Double price;
  @SerializedName("details")
  public String details;
  @SerializedName("describes")
  public String describes;
  /**
   * isTop and top are separate keys and fields, and Gson fills each only from its own key.
   */
  @SerializedName("isTop")
  public boolean isTop;
  @SerializedName("top")
  public boolean top;
}
