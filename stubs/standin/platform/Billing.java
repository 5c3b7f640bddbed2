/*
 * Stand-in for the payment provider that the cloud-storage order pages charge. It answers
 * unpaid; only a test's own call to pay() makes its charges succeed.
 */
package standin.platform;

public class Billing {

    private boolean paying;

    /**
     * For tests: from now on a charge is paid.
     */
    public void pay() {
        paying = true;
    }

    boolean charge() {
        return paying;
    }
}
