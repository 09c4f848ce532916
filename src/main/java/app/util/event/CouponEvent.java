package app.util.event;

/** A coupon was claimed. */
public class CouponEvent {
}
