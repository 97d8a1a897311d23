package com.teldevio.bike.utils;

import androidx.core.content.FileProvider;

/* For viewing documents, loads, and other data from the internal storage of the app in other app is not allowed but using FileProvider class this restriction can be rendered and thus viewing the data from one's internal storage in other apps is made possible.
*/

public class GenericFileProvider extends FileProvider{
}
