/*
 * Builds one option record per lookup, in list order, from the subclass's ID together with each
 * lookup's description and active code.
 */
package com.cyvaro.common.client.core.data;

import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;

public abstract class LookupListDataSource<T extends LookupBaseDTO<?>> extends OptionsDataSource {

    @Override
    protected final ArrayList<ListGridRecord> getOptions() {
        ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
        for(T lookup : getLookupList()) {
            options.add(buildOption(getId(lookup), lookup.getDescription(), lookup.getActiveCode()));
        }
        return options;
    }

    protected abstract ArrayList<T> getLookupList();

    /**
     * Called once per lookup by getOptions to supply the option's ID.
     */
    protected abstract String getId(T lookup);
}
