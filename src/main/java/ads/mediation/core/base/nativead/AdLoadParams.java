package ads.mediation.core.base.nativead;

import ads.mediation.core.base.params.BaseAdParams;

public class AdLoadParams extends BaseAdParams {
}
