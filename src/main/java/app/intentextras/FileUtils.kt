package app.intentextras

import androidx.viewbinding.ViewBinding

class FileUtils {


    constructor(o: Any?, binding: ViewBinding) {
    }

    constructor() {
    }

}
