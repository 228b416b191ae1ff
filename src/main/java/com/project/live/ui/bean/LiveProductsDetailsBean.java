/*
 * Gson target for a product's detail, filled by key through SerializedName into public fields. id,
 * price and isShow are boxed, so absent keys leave them null. companyNo, describes and updateTime
 * are typed Object, so Gson stores whatever JSON shape arrives there, such as a String, a Double
 * or a map.
 */
package com.project.live.ui.bean;

import com.google.gson.annotations.SerializedName;

public class LiveProductsDetailsBean {

  @SerializedName("id")
  public Integer id;
  @SerializedName("commodityNo")
  public String commodityNo;
  @SerializedName("companyNo")
  public Object companyNo;
  @SerializedName("name")
  public String name;
  @SerializedName("price")
  public Double price;
  @SerializedName("img")
  public String img;
  @SerializedName("details")
  public String details;
  @SerializedName("describes")
  public Object describes;
  @SerializedName("isShow")
  public Boolean isShow;
  @SerializedName("createTime")
  public String createTime;
  @SerializedName("updateTime")
  public Object updateTime;
}
