// Stand-in for the list-adapter library's ItemProvider, which no registry serves: only the member
// that the code calls.
package com.common.list.adapter;

public interface ItemProvider<T> {
    T getItem(int position);
}
