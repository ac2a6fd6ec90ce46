// Stand-in for appcompat's menu presenter, which the served appcompat does not hold under this
// name: a MenuPresenterBase and nothing more.
package androidx.appcompat.widget;

import unnamed.MenuPresenterBase;

public class b extends MenuPresenterBase {
}
