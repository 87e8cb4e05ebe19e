/*
 * One page of withdrawal records in the same list.data nesting as MyMessageBean; each record has
 * an int state, amount, bill title, creation time and a nested withdrawal mode.
 */
package com.galralix.ddz.bean;

import java.util.List;

public class WithdrawalRecordBean {
    /**
     * Reaching a record takes getList().getData(); both steps can be null.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private int state;
            private String amount;
            private String bill_title;
            private String created_at;
            /**
             * withdrawal_mode wraps one mode string and may itself be null, so
             * getWithdrawal_mode().getMode() needs a check first.
             */
            private WithdrawalModeBean withdrawal_mode;

            public int getState() {
                return state;
            }

            public String getAmount() {
                return amount;
            }

            public String getBill_title() {
                return bill_title;
            }

            public String getCreated_at() {
                return created_at;
            }

            public WithdrawalModeBean getWithdrawal_mode() {
                return withdrawal_mode;
            }

            public static class WithdrawalModeBean {
                private String mode;

                public String getMode() {
                    return mode;
                }
            }
        }
    }
}
