/*
 * Immutable bundle of a shape's data: a ShapeData, a ShapeDataSource and seven keyframe holders of
 * three kinds, all set once by the nine-argument constructor. It implements ContentModel, but
 * toContent returns null for every drawable and layer, so the bundle yields no content object.
 */
package app.anim.shape;

import com.airbnb.lottie.u_2;

import content.Content;

import contentmodel.ContentModel;

import layer.Layer;

public final class ShapeContentProperties implements ContentModel {
    public final ShapeData shapeData;
    public final PolystarKeyframes fillData;
    public final FillKeyframes strokeData;
    public final IntegerKeyframes transformData;
    public final FillKeyframes trimData;
    public final FillKeyframes dashData;
    public final FillKeyframes repeatData;
    public final FillKeyframes gradientData;
    public final ShapeDataSource shapeSource;

    public ShapeContentProperties() {
        // Delegates with all nine references null, so every field of a default instance is null.
        this(null, null, null, null, null, null, null, null, null);
    }

    @Override
    public final Content toContent(u_2 drawable, Layer layer) {
        return null;
    }

    /**
     * Parameter order differs from field order: shapeSource comes second, before the seven
     * keyframe holders, and callers must follow this order.
     */
    public ShapeContentProperties(ShapeData shapeData, ShapeDataSource shapeSource, PolystarKeyframes fillData, FillKeyframes strokeData, IntegerKeyframes transformData, FillKeyframes trimData, FillKeyframes dashData, FillKeyframes repeatData, FillKeyframes gradientData) {
        this.shapeData = shapeData;
        this.shapeSource = shapeSource;
        this.fillData = fillData;
        this.strokeData = strokeData;
        this.transformData = transformData;
        this.trimData = trimData;
        this.dashData = dashData;
        this.repeatData = repeatData;
        this.gradientData = gradientData;
    }
}
