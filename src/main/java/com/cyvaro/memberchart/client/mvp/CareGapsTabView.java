/*
 * Defines what the care gaps tab view must provide: its presenter link and the ControlType enum,
 * which gives each control an id and a column name.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.View;

public interface CareGapsTabView extends View {

    public enum ControlType
    {

        CARE_GAPS_LISTGRID("memberCareGapsListGrid");

        private final String id;
        private final String columnName;

        private ControlType(String id)
        {
            // The column name is derived from the id by AbstractView.createColumnName unless one
            // is passed explicitly.
            this(id, AbstractView.createColumnName(id));
        }

        private ControlType(String id, String columnName)
        {
            this.id = id;
            this.columnName = columnName;
        }

        public String getName()
        {
            return id;
        }

        public String id()
        {
            return id;
        }
        
        /**
         * Linear search by id. An unknown or null name matches nothing and returns null.
         */
        public static ControlType getByName(String name)
        {
            for (ControlType c : values())
            {
                if (c.getName().equals(name))
                    return c;
            }

            return null;
        }

        public String getColumnName()
        {
            return columnName;
        }

    }

    public void setPresenter(CareGapsTabPresenter presenter);

    
}
