/*
 * Holds a JSON response that wraps an error_code integer and reason text around a result object,
 * whose data list holds flat records. Every record field and the paging values num, page and
 * totalCount are declared as String, so both numbers and text parse, and callers must convert them
 * before any arithmetic. Nothing here checks the paging values against the size of data. Absent
 * keys leave strings and lists null and error_code 0.
 */
package cn.weldera.delivery.NetWork.respond;

import java.util.List;

public class GetHkaListData {

    /**
     * Reads 0 both when the response sends 0 and when the key is absent, since int fields default
     * to 0.
     */
    private int error_code;
    private String reason;
    /**
     * Null when the key is missing, so getResult().getData() needs a guard at each step.
     */
    private ResultBean result;

    public int getError_code() {
        return error_code;
    }

    public String getReason() {
        return reason;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<DataBean> data;
        /**
         * A string, so "10" and "" both parse. Integer.parseInt on an empty or non-numeric value
         * throws NumberFormatException.
         */
        private String num;
        private String page;
        /**
         * Kept as text like num and page. Comparing two of these with compareTo orders them as
         * text, so "9" sorts after "10".
         */
        private String totalCount;

        public List<DataBean> getData() {
            return data;
        }

        public String getNum() {
            return num;
        }

        public String getPage() {
            return page;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * One flat record. All twenty-four fields are Strings with no nested types, so each JSON
         * value maps straight onto its field.
         */
        public static class DataBean {

            private String amount;
            private String buy;
            /**
             * Held as text. With Gson a JSON number here is stored in its literal form, so 1.25
             * becomes "1.25", and formatting is whatever the response used.
             */
            private String changepercent;
            private String currentvolume;
            private String dividend;
            private String engname;
            private String eps;
            private String high;
            /**
             * Underscored names match their JSON keys directly; renaming such a field would leave
             * it null after parsing.
             */
            private String high_52week;
            private String lasttrade;
            private String low;
            private String low_52week;
            private String market_value;
            private String name;
            private String open;
            private String pe_ratio;
            private String prevclose;
            private String pricechange;
            private String sell;
            private String stocks_sum;
            private String symbol;
            /**
             * Stored as raw text with no date parsing, so any time format in the response passes
             * through unchanged.
             */
            private String ticktime;
            private String tradetype;
            private String volume;

            public String getAmount() {
                return amount;
            }

            public String getBuy() {
                return buy;
            }

            public String getChangepercent() {
                return changepercent;
            }

            public String getCurrentvolume() {
                return currentvolume;
            }

            public String getDividend() {
                return dividend;
            }

            public String getEngname() {
                return engname;
            }

            public String getEps() {
                return eps;
            }

            public String getHigh() {
                return high;
            }

            public String getHigh_52week() {
                return high_52week;
            }

            public String getLasttrade() {
                return lasttrade;
            }

            public String getLow() {
                return low;
            }

            public String getLow_52week() {
                return low_52week;
            }

            public String getMarket_value() {
                return market_value;
            }

            public String getName() {
                return name;
            }

            public String getOpen() {
                return open;
            }

            public String getPe_ratio() {
                return pe_ratio;
            }

            public String getPrevclose() {
                return prevclose;
            }

            public String getPricechange() {
                return pricechange;
            }

            public String getSell() {
                return sell;
            }

            public String getStocks_sum() {
                return stocks_sum;
            }

            public String getSymbol() {
                return symbol;
            }

            public String getTicktime() {
                return ticktime;
            }

            public String getTradetype() {
                return tradetype;
            }

            public String getVolume() {
                return volume;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setBuy(String buy) {
                this.buy = buy;
            }

            public void setChangepercent(String changepercent) {
                this.changepercent = changepercent;
            }

            public void setCurrentvolume(String currentvolume) {
                this.currentvolume = currentvolume;
            }

            public void setDividend(String dividend) {
                this.dividend = dividend;
            }

            public void setEngname(String engname) {
                this.engname = engname;
            }

            public void setEps(String eps) {
                this.eps = eps;
            }

            public void setHigh(String high) {
                this.high = high;
            }

            public void setHigh_52week(String high_52week) {
                this.high_52week = high_52week;
            }

            public void setLasttrade(String lasttrade) {
                this.lasttrade = lasttrade;
            }

            public void setLow(String low) {
                this.low = low;
            }

            public void setLow_52week(String low_52week) {
                this.low_52week = low_52week;
            }

            public void setMarket_value(String market_value) {
                this.market_value = market_value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOpen(String open) {
                this.open = open;
            }

            public void setPe_ratio(String pe_ratio) {
                this.pe_ratio = pe_ratio;
            }

            public void setPrevclose(String prevclose) {
                this.prevclose = prevclose;
            }

            public void setPricechange(String pricechange) {
                this.pricechange = pricechange;
            }

            public void setSell(String sell) {
                this.sell = sell;
            }

            public void setStocks_sum(String stocks_sum) {
                this.stocks_sum = stocks_sum;
            }

            public void setSymbol(String symbol) {
                this.symbol = symbol;
            }

            public void setTicktime(String ticktime) {
                this.ticktime = ticktime;
            }

            public void setTradetype(String tradetype) {
                this.tradetype = tradetype;
            }

            public void setVolume(String volume) {
                this.volume = volume;
            }
        }
    }
}
