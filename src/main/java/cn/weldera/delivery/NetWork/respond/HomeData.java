/*
 * Holds a JSON response with an integer status, an error string and a data object whose list holds
 * records. ListBean mixes types: identifiers such as id, shopId and brandId are Strings, counters
 * and isX values are ints, and money and weight are doubles. These declared types decide what
 * parses, so a fractional value in an int field, or true/false in an isX field, makes Gson parsing
 * fail instead of converting. Absent keys leave strings and the list null and numbers zero.
 */
package cn.weldera.delivery.NetWork.respond;

import java.util.ArrayList;

public class HomeData {

    /**
     * Null when the key is missing, so getData().getList() needs a guard at both levels.
     */
    private DataBean data;
    /**
     * Kept beside status, but nothing here ties the two together; the caller decides which one
     * signals failure.
     */
    private String error;
    private int status;

    public DataBean getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * A String, while the list size is an int, so comparing total with getList().size() needs
         * Integer.parseInt first, which throws on empty or non-numeric text.
         */
        private String total;
        /**
         * Concrete ArrayList type, so setList does not accept other List implementations.
         */
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public String getTotal() {
            return total;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * One record of the list. Each getter returns the parsed value with no conversion and no
         * defaulting beyond Java's own field defaults.
         */
        public static class ListBean {

            private String afterService;
            private String authMessage;
            private String belongsCompany;
            private String brandId;
            private int buyCount;
            private String categoryId;
            private int commentNum;
            /**
             * cost and mktmoney are ints while money is a double, so a response value such as 12.5
             * parses into money but fails in cost.
             */
            private int cost;
            /**
             * Stored as raw text; no date parsing or time-zone handling happens here.
             */
            private String createTime;
            private String customId;
            private String goodsName;
            private String goodsSn;
            private int goodsTransfeeCharge;
            private String goodsType;
            private int grade;
            /**
             * A String, so identifiers keep their exact text; "007" stays "007", where an int
             * field would turn it into 7.
             */
            private String id;
            private String intro;
            private int invoiceType;
            /**
             * The isX values are ints, not booleans, so any integer arrives unchanged; a 2 stays
             * 2, and callers must decide which values count as set.
             */
            private int isAuth;
            private int isCash;
            private int isDel;
            private int isFresh;
            private int isGifts;
            private int isInvoice;
            private int isLfc;
            private int isVirtual;
            private int marketEnable;
            private String metaDescription;
            private String metaKeywords;
            private int mktmoney;
            /**
             * A double holds binary approximations, so adding 0.1 and 0.2 gives
             * 0.30000000000000004. Sums of several money values can show such rounding errors.
             */
            private double money;
            private String original;
            private String pageTitle;
            private String promiseId;
            private int quantity;
            private int selfOperated;
            private String shopCatId;
            private String shopId;
            private String shopName;
            private String templateId;
            private String underMessage;
            private String updateTime;
            private int viewCount;
            /**
             * Defaults to 0.0 when absent, which cannot be told apart from a real zero weight.
             */
            private double weight;

            public String getAfterService() {
                return afterService;
            }

            public String getAuthMessage() {
                return authMessage;
            }

            public String getBelongsCompany() {
                return belongsCompany;
            }

            public String getBrandId() {
                return brandId;
            }

            public int getBuyCount() {
                return buyCount;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public int getCost() {
                return cost;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCustomId() {
                return customId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsSn() {
                return goodsSn;
            }

            public int getGoodsTransfeeCharge() {
                return goodsTransfeeCharge;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public int getGrade() {
                return grade;
            }

            public String getId() {
                return id;
            }

            public String getIntro() {
                return intro;
            }

            public int getInvoiceType() {
                return invoiceType;
            }

            public int getIsAuth() {
                return isAuth;
            }

            public int getIsCash() {
                return isCash;
            }

            public int getIsDel() {
                return isDel;
            }

            public int getIsFresh() {
                return isFresh;
            }

            public int getIsGifts() {
                return isGifts;
            }

            public int getIsInvoice() {
                return isInvoice;
            }

            public int getIsLfc() {
                return isLfc;
            }

            public int getIsVirtual() {
                return isVirtual;
            }

            public int getMarketEnable() {
                return marketEnable;
            }

            public String getMetaDescription() {
                return metaDescription;
            }

            public String getMetaKeywords() {
                return metaKeywords;
            }

            public int getMktmoney() {
                return mktmoney;
            }

            public double getMoney() {
                return money;
            }

            public String getOriginal() {
                return original;
            }

            public String getPageTitle() {
                return pageTitle;
            }

            public String getPromiseId() {
                return promiseId;
            }

            public int getQuantity() {
                return quantity;
            }

            public int getSelfOperated() {
                return selfOperated;
            }

            public String getShopCatId() {
                return shopCatId;
            }

            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public String getTemplateId() {
                return templateId;
            }

            public String getUnderMessage() {
                return underMessage;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public int getViewCount() {
                return viewCount;
            }

            public double getWeight() {
                return weight;
            }

            public void setAfterService(String afterService) {
                this.afterService = afterService;
            }

            public void setAuthMessage(String authMessage) {
                this.authMessage = authMessage;
            }

            public void setBelongsCompany(String belongsCompany) {
                this.belongsCompany = belongsCompany;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public void setBuyCount(int buyCount) {
                this.buyCount = buyCount;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public void setCost(int cost) {
                this.cost = cost;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCustomId(String customId) {
                this.customId = customId;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsSn(String goodsSn) {
                this.goodsSn = goodsSn;
            }

            public void setGoodsTransfeeCharge(int goodsTransfeeCharge) {
                this.goodsTransfeeCharge = goodsTransfeeCharge;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setInvoiceType(int invoiceType) {
                this.invoiceType = invoiceType;
            }

            public void setIsAuth(int isAuth) {
                this.isAuth = isAuth;
            }

            public void setIsCash(int isCash) {
                this.isCash = isCash;
            }

            public void setIsDel(int isDel) {
                this.isDel = isDel;
            }

            public void setIsFresh(int isFresh) {
                this.isFresh = isFresh;
            }

            public void setIsGifts(int isGifts) {
                this.isGifts = isGifts;
            }

            public void setIsInvoice(int isInvoice) {
                this.isInvoice = isInvoice;
            }

            public void setIsLfc(int isLfc) {
                this.isLfc = isLfc;
            }

            public void setIsVirtual(int isVirtual) {
                this.isVirtual = isVirtual;
            }

            public void setMarketEnable(int marketEnable) {
                this.marketEnable = marketEnable;
            }

            public void setMetaDescription(String metaDescription) {
                this.metaDescription = metaDescription;
            }

            public void setMetaKeywords(String metaKeywords) {
                this.metaKeywords = metaKeywords;
            }

            public void setMktmoney(int mktmoney) {
                this.mktmoney = mktmoney;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public void setOriginal(String original) {
                this.original = original;
            }

            public void setPageTitle(String pageTitle) {
                this.pageTitle = pageTitle;
            }

            public void setPromiseId(String promiseId) {
                this.promiseId = promiseId;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public void setSelfOperated(int selfOperated) {
                this.selfOperated = selfOperated;
            }

            public void setShopCatId(String shopCatId) {
                this.shopCatId = shopCatId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public void setTemplateId(String templateId) {
                this.templateId = templateId;
            }

            public void setUnderMessage(String underMessage) {
                this.underMessage = underMessage;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setViewCount(int viewCount) {
                this.viewCount = viewCount;
            }

            public void setWeight(double weight) {
                this.weight = weight;
            }
        }
    }
}
