/*
 * Read-only targeting and request details that mediation code can query about an ad request.
 */
package ads.mediation;

import java.util.Date;
import java.util.Set;

public interface MediationConfig {
    boolean isDesignedForFamilies();
    Date getRequestDate();
    boolean isTesting();
    int getAgeRange();
    Set getKeywords();
    int getGender();
}
