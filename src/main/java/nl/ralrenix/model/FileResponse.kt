package nl.ralrenix.model

class FileResponse {
    var data: Data = Data()

    /**
     * Nested class, distinct from nl.ralrenix.model.Data; holds only file_path.
     */
    class Data {
        var file_path: String = ""
    }
}
