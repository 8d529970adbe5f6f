package com.branetra.zhwmseller.view.account;

/**
 * 提现页面的数据（member/defaultCard 返回的 data）：余额、默认提现方式和提现说明
 */
public class DefaultBankInfo {

    /**
     * note 为提现说明，多行之间用 "|" 分隔；还没有提现方式时 card 为 null
     */
    public static class DataBean {
        private String balance;
        private CardBean card;
        private String note;

        public String getBalance() { return balance; }
        public CardBean getCard() { return card; }
        public String getNote() { return note; }

        public static class CardBean {
            /**
             * Gson fills these by field name from the JSON keys, so renaming a field breaks
             * parsing.
             */
            private String id;
            private String open_bank;
            private String card_number;
            private String account_name;

            public String getId() { return id; }
            public String getOpen_bank() { return open_bank; }
            public String getCard_number() { return card_number; }
            public String getAccount_name() { return account_name; }
        }
    }
}
