package com.filter.camera.lite.tricks.preview.tricks.model;

/** The tricks picker's model for a play type (magic_fusion, magic_gender, magic_face, magic_age ...). */
public final class TricksModelFactory {
    private TricksModelFactory() {
    }

    public static TricksModel create(String type) {
        TricksModel model = new TricksModel();
        model.setType(type);
        return model;
    }
}
