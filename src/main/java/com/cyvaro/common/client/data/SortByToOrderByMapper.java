package com.cyvaro.common.client.data;

import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.types.OrderByDirectionType;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.types.SortDirection;

import java.util.ArrayList;

/**
 * Turns the sort of a grid request into the order-by list of a search request. Each data source
 * supplies matchToSearchField, which names the search field of a grid field.
 *
 * @param <T> the search field type of the request
 */
public abstract class SortByToOrderByMapper<T> {

	/**
	 * The search field for a grid field name, or null when that column cannot be sorted on.
	 */
	public abstract T matchToSearchField(String recordField);

	/**
	 * Keeps the order of the sort specifiers; columns with no search field are left out. A null
	 * sort gives an empty list.
	 */
	public ArrayList<OrderBySpecifier<T>> map(SortSpecifier[] sortBy) {
		ArrayList<OrderBySpecifier<T>> orderByList = new ArrayList<OrderBySpecifier<T>>();
		if (sortBy != null) {
			for (SortSpecifier sortSpecifier : sortBy) {
				T field = matchToSearchField(sortSpecifier.getField());
				// A column with no search field is dropped but later ones are kept. For example, a
				// sort on [name, photo, date] gives [name, date].
				if (field != null) {
					OrderBySpecifier<T> orderBy = new OrderBySpecifier<T>();
					orderBy.setField(field);
					// Any direction other than DESCENDING, including null, becomes ASCENDING.
					orderBy.setDirection(sortSpecifier.getSortDirection() == SortDirection.DESCENDING
							? OrderByDirectionType.DESCENDING : OrderByDirectionType.ASCENDING);
					orderByList.add(orderBy);
				}
			}
		}
		return orderByList;
	}
}
