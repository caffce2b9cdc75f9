// Stand-in for the App-Rock library's product list model (billing, unserved).
package com.mankirat.approck.lib.model;

import java.util.ArrayList;

public class PurchaseModel {
    private final ArrayList<PurchaseDetailModel> productDetails;

    public PurchaseModel(ArrayList<PurchaseDetailModel> productDetails) {
        this.productDetails = productDetails;
    }

    public ArrayList<PurchaseDetailModel> getProductDetails() {
        return productDetails;
    }

    public static class PurchaseDetailModel {
        private final String productId;
        private final String price;
        private final String originalPrice;
        private final String subscriptionPeriod;
        private final String freeTrialPeriod;

        public PurchaseDetailModel(String productId, String price, String subscriptionPeriod, String freeTrialPeriod) {
            this.productId = productId;
            this.price = price;
            this.originalPrice = price;
            this.subscriptionPeriod = subscriptionPeriod;
            this.freeTrialPeriod = freeTrialPeriod;
        }

        public String getProductId() { return productId; }

        public String getPrice() { return price; }

        public String getOriginalPrice() { return originalPrice; }

        public String getSubscriptionPeriod() { return subscriptionPeriod; }

        public String getFreeTrialPeriod() { return freeTrialPeriod; }
    }
}
