/*
 * Gson model of the product catalogue reply: a points balance and seven product lists. QnzpBean
 * and AnniversaryBean extend DqzpBean, and TsfwBean extends GgfwBean, so Gson fills the inherited
 * fields from the same JSON keys. Each product type carries a select flag that is false after
 * parsing unless the reply sets it, and the screen then toggles it. A few other fields also have
 * setters, so a screen can write changed values back into the same objects.
 */
package com.dorromex.wzhr.Enterprise.Modle;

import java.util.List;

/**
 * Reply of CmpVIP/CmpVIPlist: the company's points and the products of each tab. select is
 * kept by the screen for the highlighted item; dqzp price, jobs and downcvs are rewritten by
 * the post and resume dialogs.
 */
public class CmpVipListModle {

    private int Code;
    private String Messages;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so a missing key parses as 0.
         */
        private int points;
        /**
         * Each list is null when its key is absent from the reply, so callers must check before
         * iterating.
         */
        private List<DqzpBean> dqzp;
        private List<QnzpBean> qnzp;
        private List<AnniversaryBean> anniversary;
        private List<ZzfwBean> zzfw;
        private List<GgfwBean> ggfw;
        private List<TsfwBean> tsfw;
        private List<AssemblyInfoBean> assemblyInfo;

        public int getPoints() {
            return points;
        }

        public List<DqzpBean> getDqzp() {
            return dqzp;
        }

        public List<QnzpBean> getQnzp() {
            return qnzp;
        }

        public List<AnniversaryBean> getAnniversary() {
            return anniversary;
        }

        public List<ZzfwBean> getZzfw() {
            return zzfw;
        }

        public List<GgfwBean> getGgfw() {
            return ggfw;
        }

        public List<TsfwBean> getTsfw() {
            return tsfw;
        }

        public List<AssemblyInfoBean> getAssemblyInfo() {
            return assemblyInfo;
        }

        /**
         * The base package type; its fields are inherited unchanged by QnzpBean and
         * AnniversaryBean.
         */
        public static class DqzpBean {

            private int serid;
            private String sername;
            /**
             * jobs and downcvs are held as strings and are the only text fields here with setters.
             */
            private String jobs;
            private String downcvs;
            private String integral;
            private String pricelimit;
            /**
             * price is an int with a setter, while pricelimit and integral stay strings as
             * received.
             */
            private int price;
            /**
             * False after parsing unless the reply carries it; setSelect changes it afterwards.
             */
            private boolean select;

            public int getSerid() {
                return serid;
            }

            public String getSername() {
                return sername;
            }

            public String getJobs() {
                return jobs;
            }

            public void setJobs(String jobs) {
                this.jobs = jobs;
            }

            public String getDowncvs() {
                return downcvs;
            }

            public void setDowncvs(String downcvs) {
                this.downcvs = downcvs;
            }

            public String getIntegral() {
                return integral;
            }

            public String getPricelimit() {
                return pricelimit;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        /** A year-round package: a standard package with its background picture. */
        public static class QnzpBean extends DqzpBean {

            private String background;

            public String getBackground() {
                return background;
            }
        }

        /**
         * Adds no fields, so entries in the anniversary list are read with exactly the DqzpBean
         * fields.
         */
        public static class AnniversaryBean extends DqzpBean {
        }

        /**
         * A service product with a quantity and optional sub-options; it does not extend DqzpBean.
         */
        public static class ZzfwBean {

            private int serid;
            private String sername;
            private int style;
            private String detail;
            private String content;
            /**
             * needprice is a string while needpoints is an int, so the two cannot be compared
             * directly.
             */
            private String needprice;
            private int needpoints;
            /**
             * The only numeric field here with a setter, so it can change after parsing; a missing
             * key gives 0.
             */
            private int quantity;
            /**
             * Sub-options, each with its own int price and select flag; null when the key is
             * absent.
             */
            private List<SelectionsBean> selections;
            private boolean select;

            public int getSerid() {
                return serid;
            }

            public String getSername() {
                return sername;
            }

            public int getStyle() {
                return style;
            }

            public String getDetail() {
                return detail;
            }

            public String getContent() {
                return content;
            }

            public String getNeedprice() {
                return needprice;
            }

            public int getNeedpoints() {
                return needpoints;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public List<SelectionsBean> getSelections() {
                return selections;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            /**
             * One option of a ZzfwBean. select is set per option, so keeping only one option
             * selected is up to the caller.
             */
            public static class SelectionsBean {

                private String selectionsid;
                private String selectionname;
                private int price;
                private boolean select;

                public String getSelectionsid() {
                    return selectionsid;
                }

                public String getSelectionname() {
                    return selectionname;
                }

                public int getPrice() {
                    return price;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }

        /**
         * A product with a productname, but no style, quantity or selections; only select can
         * change after parsing.
         */
        public static class GgfwBean {

            private int serid;
            private String sername;
            private String productname;
            private String content;
            private String needprice;
            private int needpoints;
            private boolean select;

            public int getSerid() {
                return serid;
            }

            public String getSername() {
                return sername;
            }

            public String getProductname() {
                return productname;
            }

            public String getContent() {
                return content;
            }

            public String getNeedprice() {
                return needprice;
            }

            public int getNeedpoints() {
                return needpoints;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        /**
         * Adds no fields, so entries in the tsfw list are read with exactly the GgfwBean fields.
         */
        public static class TsfwBean extends GgfwBean {
        }

        /**
         * A bundled product with a code, name, int price and int quantity; only select has a
         * setter.
         */
        public static class AssemblyInfoBean {

            private String productcode;
            private String productname;
            private int price;
            private int quantity;
            private boolean select;

            public String getProductcode() {
                return productcode;
            }

            public String getProductname() {
                return productname;
            }

            public int getPrice() {
                return price;
            }

            public int getQuantity() {
                return quantity;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
