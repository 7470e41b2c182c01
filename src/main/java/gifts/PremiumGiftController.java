package gifts;

/** Premium gift purchase (billing stays unpaid; its screen is not part of this program). */
public class PremiumGiftController {
}
