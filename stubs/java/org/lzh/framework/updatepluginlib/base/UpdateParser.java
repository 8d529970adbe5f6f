// Stand-in for the update plugin's parser hook (org.lzh.framework.updatepluginlib.base.UpdateParser):
// turns the update URL's reply into an Update, or null.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateParser {
    Update parse(String httpResponse);
}
