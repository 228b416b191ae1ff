/*
 * Describes one goods item with an identifier, name, image reference, two prices and a group-goods
 * flag. Both prices are Strings, so they keep their received text form and need parsing before any
 * arithmetic.
 */
package com.project.live.ui.bean;

public class LiveGoodsBean {

    private static final String TAG = "LiveGoodsBean";

    private String goodsNo;

    private String goodsName;

    private String groupPrice;

    private String price;

    private String goodsImgs;

    /**
     * The field is named isGroupGoods, yet its accessors are isGroupGoods() and setGroupGoods.
     * Gson binds by field name and would use the key "isGroupGoods", while bean-property tools see
     * a property named "groupGoods".
     */
    private boolean isGroupGoods;

    public String getGoodsImgs() {
        return goodsImgs;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public String getPrice() {
        return price;
    }

    public boolean isGroupGoods() {
        return isGroupGoods;
    }

    public void setGoodsImgs(String goodsImgs) {
        this.goodsImgs = goodsImgs;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setGroupGoods(boolean groupGoods) {
        isGroupGoods = groupGoods;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
