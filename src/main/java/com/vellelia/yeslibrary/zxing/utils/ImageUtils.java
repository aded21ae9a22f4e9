/*
 * Maps points and rectangles between the analysis image's pixel space and the PreviewView's
 * on-screen space, in both directions. The forward mapping rotates a point by the image
 * orientation and scales it by the larger of the two view-to-image ratios. Under FILL_CENTER it
 * then subtracts half of the cropped overflow. The reverse mapping undoes these steps in the
 * opposite order and rotates by the negated orientation, using the rotated size. The rectangle
 * methods map two corners through the point methods. The class keeps no state, and every input
 * comes from ImageInfo.
 */
package com.vellelia.yeslibrary.zxing.utils;

import android.graphics.Rect;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;

import com.vellelia.yeslibrary.zxing.camera.ImageInfo;

public class ImageUtils {

    /**
     * 图片的点旋转一定的角度
     *
     * @param x           点x
     * @param y           点y
     * @param width       图片的宽度
     * @param height      图片的高度
     * @param rotateAngle 旋转角度
     */
    public static int[] rotatePoint(int x, int y, int width, int height, int rotateAngle) {
        // Normalizing first means -90 becomes 270 and 450 becomes 90. An angle that is not a right
        // angle, such as 45, falls to the default and leaves the point unchanged.
        rotateAngle = convertRotateFrom0To360(rotateAngle);

        switch (rotateAngle) {
            // Example: a 640x480 image turned 90 degrees is 480x640, and the point (320, 240) maps
            // to (480 - 240, 320) = (240, 320).
            case 90: {
                int p_x = height - y;
                int p_y = x;

                return new int[]{p_x, p_y};
            }
            case 180: {
                int p_x = width - x;
                int p_y = height - y;

                return new int[]{p_x, p_y};
            }
            case 270: {
                int p_x = y;
                int p_y = width - x;

                return new int[]{p_x, p_y};
            }
            case 0:
            default:
                return new int[]{x, y};
        }
    }

    /**
     * 将任何角度格式化到0到360之间
     */
    private static int convertRotateFrom0To360(int rotateJiaoDu) {
        if (rotateJiaoDu >= 360) {
            return rotateJiaoDu % 360;
        } else if (rotateJiaoDu < 0) {
            // Adds enough whole turns to make the angle non-negative: -90 gives -90 + 1 * 360 =
            // 270. A negative multiple such as -360 yields 360, which rotatePoint and
            // getSizeAfterRotate both treat like 0.
            return rotateJiaoDu + (-rotateJiaoDu / 360 + 1) * 360;
        }
        return rotateJiaoDu;
    }

    /**
     * 得到旋转后的图片尺寸
     */
    public static Size getSizeAfterRotate(int imageWidth, int imageHeight, int rotateJiaoDu) {
        rotateJiaoDu = convertRotateFrom0To360(rotateJiaoDu);
        // Only these two angles swap width and height. 0, 180 and any other value keep the
        // original size.
        if (rotateJiaoDu == 90 || rotateJiaoDu == 270) {
            return new Size(imageHeight, imageWidth);
        }

        return new Size(imageWidth, imageHeight);
    }

    /**
     * 图片中的某一个点，映射到previewView上。
     */
    @NonNull
    public static int[] scanImagePointToPreviewViewPoint(@NonNull ImageInfo imageInfo, int imageX, int imageY) {

        int imageWidth = imageInfo.imageWidth;
        int imageHeight = imageInfo.imageHeight;

        //角度旋转后的图片尺寸
        Size imageSizeAfterRotate = ImageUtils.getSizeAfterRotate(imageWidth, imageHeight, imageInfo.imageOrientation);

        //对待识别的 图片对象的点，按ImageAnalysis设置的角度，进行旋转
        int[] pointAfterRotate = ImageUtils.rotatePoint(imageX, imageY, imageWidth, imageHeight, imageInfo.imageOrientation);
        int previewViewX = pointAfterRotate[0];
        int previewViewY = pointAfterRotate[1];

        int previewViewWidth = imageInfo.previewViewWidth;
        int previewViewHeight = imageInfo.previewViewHeight;

        // Taking the larger factor makes the rotated image cover the whole view, so one axis may
        // overflow. A rotated 480x640 image in a 1080x1920 view gives 2.25 and 3, so 3 is used. A
        // zero image side makes a factor infinite rather than throwing.
        float previewViewWidthScaleNum = previewViewWidth / (float) imageSizeAfterRotate.getWidth();
        float previewViewHeightScaleNum = previewViewHeight / (float) imageSizeAfterRotate.getHeight();

        //选择填充方式
        float useScaleNum = Math.max(previewViewWidthScaleNum, previewViewHeightScaleNum);

        //反推出围绕previewView中点，放大后的左边。
        previewViewX *= useScaleNum;
        // Both compound assignments truncate the float product back to int. With a factor of 3,
        // (240, 320) becomes (720, 960).
        previewViewY *= useScaleNum;

        //如果采用FILL_CENTER，则需要去除超出previewView的部分。
        if (imageInfo.previewViewScaleType == PreviewView.ScaleType.FILL_CENTER) {
            // The axis with the smaller factor is the one that overflows, and it is cropped
            // equally on both sides, so the point moves back by half the excess. Equal factors
            // crop nothing. Other scale types only scale the point, with no offset.
            if (previewViewWidthScaleNum > previewViewHeightScaleNum) {
                //去掉段落
                float xiaochuDuanluoPointValue = ((imageSizeAfterRotate.getHeight() * useScaleNum) - previewViewHeight) / 2;
                previewViewY -= xiaochuDuanluoPointValue;
            } else if (previewViewHeightScaleNum > previewViewWidthScaleNum) {
                //取掉两边
                float xiaochuDuanluoPointValue = ((imageSizeAfterRotate.getWidth() * useScaleNum) - previewViewWidth) / 2;
                // Example: (480 * 3 - 1080) / 2 = 180, so (720, 960) becomes (540, 960), the
                // centre of the 1080x1920 view.
                previewViewX -= xiaochuDuanluoPointValue;
            }
        }

        return new int[]{previewViewX, previewViewY};
    }


    /**
     * 图片中的矩形，映射到previewView上
     */
    @NonNull
    public static Rect scanImageRectToPreviewViewRect(@NonNull ImageInfo imageInfo, @NonNull Rect rect) {

        // Each corner is mapped on its own. After a 90° or 270° turn the Rect can have left >
        // right or top > bottom, so it is sorted before it is returned.
        int[] leftTop = ImageUtils.scanImagePointToPreviewViewPoint(imageInfo, rect.left, rect.top);
        int[] rightBottom = ImageUtils.scanImagePointToPreviewViewPoint(imageInfo, rect.right, rect.bottom);

        Rect previewViewRect = new Rect(leftTop[0], leftTop[1], rightBottom[0], rightBottom[1]);
        previewViewRect.sort();
        return previewViewRect;
    }

    /**
     * previewView上的一个点，映射到图片中去。
     */
    @NonNull
    public static int[] scanPreviewViewPointToImagePoint(@NonNull ImageInfo imageInfo, int previewViewX, int previewViewY) {

        // Runs the forward steps backwards: the crop offset is added back first, then the scale is
        // divided out, then the rotation is undone.
        int imageWidth = imageInfo.imageWidth;
        int imageHeight = imageInfo.imageHeight;

        //角度旋转后的图片尺寸
        Size imageSizeAfterRotate = ImageUtils.getSizeAfterRotate(imageWidth, imageHeight, imageInfo.imageOrientation);

        int previewViewWidth = imageInfo.previewViewWidth;
        int previewViewHeight = imageInfo.previewViewHeight;

        float previewViewWidthScaleNum = previewViewWidth / (float) imageSizeAfterRotate.getWidth();
        float previewViewHeightScaleNum = previewViewHeight / (float) imageSizeAfterRotate.getHeight();

        //选择填充方式
        float useScaleNum = Math.max(previewViewWidthScaleNum, previewViewHeightScaleNum);

        // 如果采用FILL_CENTER，则需要去除超出previewView的部分。
        if (imageInfo.previewViewScaleType == PreviewView.ScaleType.FILL_CENTER) {
            if (previewViewWidthScaleNum > previewViewHeightScaleNum) {
                //去掉段落
                float xiaochuDuanluoPointValue = ((imageSizeAfterRotate.getHeight() * useScaleNum) - previewViewHeight) / 2;
                previewViewY += xiaochuDuanluoPointValue;
            } else if (previewViewHeightScaleNum > previewViewWidthScaleNum) {
                //取掉两边
                float xiaochuDuanluoPointValue = ((imageSizeAfterRotate.getWidth() * useScaleNum) - previewViewWidth) / 2;
                // Reversing the example: (540, 960) plus 180 on x gives (720, 960).
                previewViewX += xiaochuDuanluoPointValue;
            }
        }

        // 因为previewView上的图片最大是 imageWidth*useScaleNum，imageHeight*useScaleNum
        // 所以，按useScaleNum缩小一下，就恢复为imageWidth和imageHeight大小了。
        int imagePointX = (int) (previewViewX / useScaleNum);
        // Dividing by 3 gives (240, 320) in rotated coordinates. The int cast drops any fraction.
        int imagePointY = (int) (previewViewY / useScaleNum);

        // The rotated size is passed because the point is still in rotated coordinates. -90
        // normalizes to 270, which takes (240, 320) back to (320, 480 - 240) = (320, 240) in the
        // 640x480 image.
        return ImageUtils.rotatePoint(imagePointX, imagePointY, imageSizeAfterRotate.getWidth(), imageSizeAfterRotate.getHeight(), -imageInfo.imageOrientation);
    }

    /**
     * previewView上的矩形，映射到图片中。
     */
    @NonNull
    public static Rect scanPreviewViewRectToImageRect(@NonNull ImageInfo imageInfo, @NonNull Rect rect) {

        // As in the forward case, the corners are reordered by sorting the Rect.
        int[] leftTop = ImageUtils.scanPreviewViewPointToImagePoint(imageInfo, rect.left, rect.top);
        int[] rightBottom = ImageUtils.scanPreviewViewPointToImagePoint(imageInfo, rect.right, rect.bottom);

        Rect imageRect = new Rect(leftTop[0], leftTop[1], rightBottom[0], rightBottom[1]);
        imageRect.sort();
        return imageRect;
    }
}
