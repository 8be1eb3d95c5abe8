package merchant.ui;

/** The screen that a merchant row reports its merchant to (MerchantFragment). */
public interface MerchantSelectListener {
}
