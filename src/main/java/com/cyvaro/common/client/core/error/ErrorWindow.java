/*
 * Lets a caller display an ErrorDTO without depending on ErrorMessageDialog.
 */
package com.cyvaro.common.client.core.error;

public interface ErrorWindow
{
    void showError(ErrorDTO error);
}
