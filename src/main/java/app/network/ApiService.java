/*
 * Declares the HTTP API of the app's backend as a Retrofit service interface. Retrofit builds the
 * implementation at runtime, and each method places its arguments in the URL path, query string,
 * form body or request body named by its annotations, then returns a Call whose response is
 * converted to the declared type. The methods cover sign-in, password change, account data, credit
 * transfer, service and package catalogues, bill enquiry and payment, document requests, support
 * tickets and agent reports. Nothing here holds state: every call carries identity, either as a
 * user id and token pair (path segments or the Id and tooken fields) or as the AgentId and
 * SecretKey fields. Several methods target the same URL with different field sets or body types,
 * so the server can tell the variants apart only by the parameters that arrive.
 */
package app.network;

import app.agent.data.AgentListResponse;
import app.bill.pay.PayBill;
import app.bill.pricing.ServicePricing;
import app.cards.PayCards;
import app.cards.list.CardList;
import app.company.CommunicationResponse;
import app.credit.agent.MyAgentsCreditResponse;
import app.credit.daily.DailyCreditResponse;
import app.credit.invoice.UserReport;
import app.credit.state.StatusResponse;
import app.credit.model.CreditSummary;
import app.credit.model.ModelCredit;
import app.credit.privilege.PrivilegesResponse;
import app.credit.status.ResponseMessage;
import app.model.TransactionRequest;
import app.model.auth.ModelConfirmCode;
import app.model.auth.ModelLoginResult;
import app.model.auth.ModelResendCode;
import app.model.auth.ModelVersion;
import app.model.bank.BankDetails;
import app.model.bank.ModelBanks;
import app.model.bank.ModelUploadReciept;
import app.model.billing.EnquiryResult;
import app.model.credit.ModelConvertCredit;
import app.model.credit.agent.ModelAgentName;
import app.model.enquiry.EnquiryRequest;
import app.model.enquiry2.BillInfo;
import app.model.enquiry2.EnquiryExpenses;
import app.model.flexline.FlexlineListResponse;
import app.model.gov.AreaCodesResponse;
import app.model.invoice.ModelInvoice;
import app.model.offers.OffersResponse;
import app.model.packages.PackagesResponse;
import app.model.payment.PaymentRequest;
import app.model.products.ProductsResponse;
import app.model.proforma.ProformaInvoice;
import app.model.region.StoreRegionResponse;
import app.model.reprint.ReprintModel;
import app.model.returned.ReturnedReportsModel;
import app.model.search.SearchModel;
import app.model.service.ServiceListResponse;
import app.model.servicelist.ServiceListReply;
import app.model2.PackageResponse;
import app.model.store.StoreListResponse;
import app.model.ticket.AddTicketModel;
import app.model.ticket.TicketModel;
import app.model.university.ResponseUniversityList;
import app.model.upload.ModelIdToken;
import app.model.upload.ModelReceipts;
import app.model.user.ModelStatus;
import app.model.user.ModelUserData;
import app.payment.line.ResponseTypeLine;
import app.payment.way.ResponsePaymentWay;
import app.service.model.ServiceResponse;
import app.services.GeneralServicesList;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * POST with no parameters and no body annotation, so Retrofit sends an empty request body and
     * converts the reply to ModelVersion.
     */
    @POST("/api/AndrowidVersion/Last")
    Call<ModelVersion> getLastAppVersion();

    /**
     * The centre id fills the {centerID} segment and is URL-encoded. A null path value makes
     * Retrofit fail with an exception before any request is sent, so callers must pass a real id.
     */
    @POST("/api/servicesapi/ReSendingTheActivationCode/{centerID}")
    Call<ModelResendCode> resendActivationCode(@Path("centerID") String centerID);

    /**
     * Form-encoded login: each argument becomes a name=value pair under the exact key in its
     * annotation. Null String arguments are left out of the body rather than sent empty. appType
     * is a primitive int, so it is always sent; for example, 2 goes out as AppType=2.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/newLogin")
    Call<ModelLoginResult> newLogin(@Field("Id") String id,
                                    @Field("UserName") String userName,
                                    @Field("UserPassword") String password,
                                    @Field("OldSmsCode") String oldSmsCode,
                                    @Field("FireBaseToken") String fireBaseToken,
                                    @Field("ID1") String ID1,
                                    @Field("AppType") int appType);

    /**
     * Sends the code with the centre id and an IP record; any of the three left null is omitted
     * from the form, not sent blank.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/LoginConfirmation")
    Call<ModelConfirmCode> confirmLogin(
            @Field("Code") String code,
            @Field("CenterId") String centerId,
            @Field("IpRecord") String ipRecord
    );

    /**
     * Four form fields under the keys Id, tooken, newpassword and oldpassword; the old and new
     * password strings travel URL-encoded in the body.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/updatepass")
    Call<ModelStatus> updatePassword(@Field("Id") String id,
                                     @Field("tooken") String token,
                                     @Field("newpassword") String password,
                                     @Field("oldpassword") String oldpassword);


    /**
     * GET with both user id and token placed in the path. Retrofit percent-encodes each value, so
     * a token holding a slash becomes %2F inside one segment instead of adding a new segment.
     */
    @GET("/api/GetCommunicationData/{userID}/{token}")
    Call<CommunicationResponse> getCommunicationData(@Path("userID") String id,
                                                     @Path("token") String token);


    /**
     * Uses the same user-id-then-token path order as getCommunicationData and returns the provider
     * list as AgentListResponse.
     */
    @GET("/api/GetServicesProvider/{userID}/{token}")
    Call<AgentListResponse> getServicesProvider(@Path("userID") String id,
                                                @Path("token") String token);


    /**
     * A catalogue lookup with no credentials at all; only the company id, URL-encoded into its
     * segment, selects the list.
     */
    @GET("/api/InqueryMobServices/Mard/{company}/ServiceList")
    Call<ServiceListResponse> getServiceList(@Path("company") String companyId);

    /**
     * Three path segments in the order speed id, user id, token. Parameters bind by annotation
     * name, so the template decides their position in the URL, not the argument order.
     */
    @GET("/api/GetServicePackagesInServicProvider/{speedID}/{userID}/{token}")
    Call<PackageResponse> getPackagesInServiceProvider(@Path("speedID") String speedID
            , @Path("userID") String userID, @Path("token") String token);

    /**
     * The service id goes into the URL, while the other fourteen values go into the form body.
     * Amounts and commission travel as strings, so their number formatting is whatever the caller
     * passes in.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/Advertisement/{ServiceID}/Pay")
    Call<PayBill> payAdsService(
            @Field("AgentId") String agentId,
            @Field("SecretKey") String secertKey,
            @Field("CustomerName") String customerName,
            @Field("NationalNumber") String nationalNumber,
            @Field("Address") String Address,
            @Field("LineType") String LineType,
            @Field("Number") String number,
            @Field("Notes") String notes,
            @Field("NameOfDeclaration") String nameOfDeclaration,
            @Field("AdText") String adText,
            @Field("ServiceAmount") String serviceAmount,
            @Field("Commission") String commission,
            @Field("ActualAmount") String actualAmount,
            @Field("Phone") String phone,
            @Path("ServiceID") String serviceID
    );

    /**
     * Parameterless GET for the full service list, converted to ServiceResponse.
     */
    @GET("/api/Services/GetAllOurServices")
    Call<ServiceResponse> GetAllOurServices();


    /**
     * Parameterless lookup of area codes; no credentials are attached.
     */
    @GET("/api/Vodafone/GetareaCodes")
    Call<AreaCodesResponse> GetareaCodes();

    /**
     * Parameterless lookup of line types, returned as ResponseTypeLine.
     */
    @GET("/api/Vodafone/LineType")
    Call<ResponseTypeLine> GetLineType();

    /**
     * Pairs the chosen number id with the agent credentials and the customer's name, national
     * number and serial number. The reply is the same PayBill type the payment endpoints return.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/OrderMobileNumber")
    Call<PayBill> orderNewLine(
            @Field("NumberId") String numberID,
            @Field("AgentId") String agentId,
            @Field("SecretKey") String secrtKey,
            @Field("CustomerName") String customerName,
            @Field("NationalNumber") String nationalNumber,
            @Field("SerialNumber") String serialNumber
    );

    /**
     * Parameterless GET whose reply is read as ResponsePaymentWay.
     */
    @GET("/api/Vodafone/routerPayment")
    Call<ResponsePaymentWay> getRouterPayment();


    /**
     * The governorate argument is sent under the key selectedStoreRegion, so the Java name and the
     * wire key differ here.
     */
    @FormUrlEncoded
    @POST("/api/Vodafone/getStoresByRegion")
    Call<StoreListResponse> getStoresByRegion(
            @Field("Id") String Id,
            @Field("tooken") String tooken,
            @Field("NationalId") String NationalId,
            @Field("selectedStoreRegion") String governorate
    );

    /**
     * Sends the same four fields as getStoresByRegion plus storeId, an int that is always sent;
     * for example, selectedStore 7 adds storeId=7 to the body.
     */
    @FormUrlEncoded
    @POST("/api/Vodafone/getAvailableFlexlines")
    Call<FlexlineListResponse> getFlexlineListRequest(
            @Field("Id") String Id,
            @Field("tooken") String tooken,
            @Field("NationalId") String NationalId,
            @Field("selectedStoreRegion") String governorate,
            @Field("storeId") int selectedStore
    );

    /**
     * Carries only the identity triple Id, tooken and NationalId. getStoresByRegion and
     * getFlexlineListRequest repeat these keys and then add the region and the store.
     */
    @FormUrlEncoded
    @POST("/api/Vodafone/getRegion")
    Call<StoreRegionResponse> getRegionRequest(
            @Field("Id") String Id,
            @Field("tooken") String tooken,
            @Field("NationalId") String NationalId
    );

    /**
     * Looks up pending proforma by phone and governorate with the agent credentials. The reply
     * type, ProformaInvoice, differs from the PayBill that PayPendingProforma returns.
     */
    @FormUrlEncoded
    @POST("/api/DisterMob/GetPendingProforma")
    Call<ProformaInvoice> GetPendingProforma(
            @Field("Phone") String PhoneInformation,
            @Field("Gov") String Gov,
            @Field("SecretKey") String secretKey,
            @Field("AgentId") String AgentId
    );


    /**
     * Ten form fields: the first eight describe the proforma, amount, phone, governorate and
     * commission, and the last two are the agent credentials. The keys PerformaDate,
     * PerformaNumber and AgentCommetion are sent exactly as written.
     */
    @FormUrlEncoded
    @POST("/api/DisterMob/PayPendingProforma")
    Call<PayBill> PayPendingProforma(
            @Field("PackageName") String PackageName,
            @Field("PackageNumber") String PackageNumber,
            @Field("PerformaDate") String PerformaDate,
            @Field("PerformaNumber") String PerformaNumber,
            @Field("Amount") String Amount,
            @Field("Phone") String Phone,
            @Field("Gov") String Gov,
            @Field("AgentCommetion") String AgentCommetion,
            @Field("SecretKey") String secretKey,
            @Field("AgentId") String AgentId
    );

    /**
     * Path order is bills id, token, then user id, which reverses the user-then-token order of
     * getCommunicationData. Swapped arguments would still build a valid-looking URL with the wrong
     * segments.
     */
    @GET("/api/InqueryMobServices/service/{billsID}/GetListOfBills/{token}/{userID}")
    Call<GeneralServicesList> getTheListOfBills(@Path("billsID") String id,
                                                @Path("token") String token, @Path("userID") String userID);


    /**
     * Token comes before user id in the path, as in getTheListOfBills, and the reply shares its
     * GeneralServicesList type.
     */
    @GET("/api/InqueryMobServices/GetListOfElectricityBills/{token}/{userID}")
    Call<GeneralServicesList> getTheListOfElectricityBills(@Path("token") String token,
                                                           @Path("userID") String userID);


    /**
     * The reply type is fully qualified because a different PackagesResponse from
     * app.model.packages is imported for the parameterless package lookup below; the two are
     * distinct classes. The four path segments are token, user id, governorate and phone.
     */
    @GET("/api/InqueryServices/GetTeDataPackages/{token}/{userID}/{gov}/{phone}")
    Call<app.packages.PackagesResponse> getPackages(@Path("token") String token,
                                                    @Path("userID") String userId,
                                                    @Path("gov") String gov,
                                                    @Path("phone") String phone);


    /**
     * Returns the imported app.model.packages.PackagesResponse, not the app.packages class that
     * getPackages uses.
     */
    @GET("/api/Vodafone/GetPackages")
    Call<PackagesResponse> getVodafonePackages();

    /**
     * Id and tooken are the only fields; the account data comes back as ModelCredit.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/ACCOUNTDATA")
    Call<ModelCredit> getAccountData(
            @Field("Id") String Id,
            @Field("tooken") String tooken);

    /**
     * Sends the same two fields as getAccountData to a different path and returns ModelUserData.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/resladata")
    Call<ModelUserData> getUserData(
            @Field("Id") String Id,
            @Field("tooken") String tooken);


    /**
     * The amount is a string, so any number formatting is up to the caller. The resellerid
     * argument goes out under the key resselerid.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/transformationCredit")
    Call<ModelConvertCredit> convertCredit(
            @Field("Id") String Id,
            @Field("tooken") String tooken,

            @Field("amount") String amount,
            @Field("notes") String notes,
            @Field("resselerid") String resellerid
    );

    @POST("/api/servicesapi/bindddlbanks")
    Call<List<BankDetails>> bindBanks(
            @Body List<ModelBanks> modelBanks
    );


    /**
     * The image field carries the value of cpath as a plain form string, not a multipart file
     * part. Whatever the caller puts there travels URL-encoded inside the body along with the
     * amount, name, order number and bank id.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/SaveDeposite")
    Call<ModelUploadReciept> uploadDepositAndReciept(
            @Field("Id") String Id,
            @Field("tooken") String tooken,

            @Field("Amount") String amount,
            @Field("Name") String name,
            @Field("image") String cpath,
            @Field("OrderNo") String orderNumber,
            @Field("bankid") String bankID
    );

    /**
     * From and To bound the history window. They are plain strings, so the caller must produce the
     * date format.
     */
    @FormUrlEncoded
    @POST("/api/Agents/GetDailyTransaction")
    Call<DailyCreditResponse> getRecentOperationHistory(
            @Field("AgentId") String agentId,
            @Field("SecretKey") String secretKey,
            @Field("From") String From,
            @Field("To") String To
    );

    /**
     * Agent credentials plus nine registry and customer fields; null values are dropped from the
     * form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/CommercialRegistryExtraction")
    Call<PayBill> sendCommercialRegistry(
            @Field("AgentId") String agentId,
            @Field("SecretKey") String secertKey,

            @Field("CommercialRegistrationNumber") String CommercialRegistrationNumber,
            @Field("TheOffice") String TheOffice,
            @Field("CustomerName") String CustomerName,
            @Field("Address") String Address,
            @Field("NationalNumber") String NationalNumber,
            @Field("Activity") String Activity,
            @Field("Gov") String Gov,
            @Field("Commission") String Commission,
            @Field("ActualAmount") String ActualAmount

    );


    /**
     * Shares its path with extractNationalNumber. This variant also sends NationalNumberType,
     * making eight fields against seven there.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractNationalNumber")
    Call<PayBill> sendExtractNationalNumber(
            @Field("AgentId") String agentId,
            @Field("SecretKey") String secertKey,
            @Field("CustomerName") String CustomerName,
            @Field("NationalNumber") String NationalNumber,
            @Field("Commission") String Commission,
            @Field("ActualAmount") String ActualAmount,
            @Field("Type") String Type,
            @Field("NationalNumberType") String NationalNumberType
    );

    /**
     * Same path and keys as sendExtractNationalNumber without NationalNumberType, so that key is
     * absent from this request.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractNationalNumber")
    Call<PayBill> extractNationalNumber(
            @Field("AgentId") String agentId,
            @Field("SecretKey") String secertKey,
            @Field("CustomerName") String CustomerName,
            @Field("NationalNumber") String NationalNumber,
            @Field("Commission") String Commission,
            @Field("ActualAmount") String ActualAmount,
            @Field("Type") String Type
    );

    /**
     * FileUpload1 and FileUpload2 are ordinary string fields. Any file content must already be
     * turned into text by the caller; nothing here streams a file.
     */
    @FormUrlEncoded
    @POST("/api/AddNewContract")
    Call<PayBill> addNewContract(
            @Field("AgentId") String agentId,
            @Field("SecretKey") String secertKey,
            @Field("CustomerName") String CustomerName,
            @Field("ServiecProviderId") String ServiecProviderId,
            @Field("ServicePackageId") String ServicePackageId,
            @Field("LineOwner") String LineOwner,
            @Field("Gov") String Gov,
            @Field("CustomerMobile") String CustomerMobile,
            @Field("CustomerAddress") String CustomerAddress,
            @Field("ServiceMobileNumber") String ServiceMobileNumber,
            @Field("FileUpload1") String FileUpload1,
            @Field("FileUpload2") String FileUpload2
    );

    /**
     * Key1, Key2 and Key3 are sent as given, and any of them left null is simply omitted. This
     * path is also the target of ExtractMechanicalBirth, which sends a different field set.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/Extractsuccessstatement")
    Call<PayBill> sendSuccessStatment(
            @Field("AgentId") String agentId,
            @Field("SecretKey") String secertKey,
            @Field("ServiceId") String ServiceId,
            @Field("ActualAmount") String ActualAmount,
            @Field("Commission") String Commission,
            @Field("Name") String Name,
            @Field("Key1") String Key1,
            @Field("Key2") String Key2,
            @Field("Key3") String Key3,
            @Field("StatementRequiredToBeExtracted") String StatementRequiredToBeExtracted,
            @Field("NameOfOrganization") String NameOfOrganization,
            @Field("Address") String Address
    );

    /**
     * Nine fields. DateOfBirth is a string, so the caller fixes its format, not Retrofit.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractMechanicalBirthCertificate")
    Call<PayBill> ExtractMechanicalBirthCertificate(
            @Field("AgentId") String agentId,
            @Field("SecretKey") String secertKey,
            @Field("CustomerName") String CustomerName,
            @Field("NationalNumber") String NationalNumber,
            @Field("Commission") String Commission,
            @Field("ActualAmount") String ActualAmount,
            @Field("DateOfBirth") String DateOfBirth,
            @Field("MotherName") String MotherName,
            @Field("Phone") String Phone
    );

    /**
     * Sends eight fields, without Phone, to the same path as sendSuccessStatment, so that endpoint
     * receives either field set depending on which method is called.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/Extractsuccessstatement")
    Call<PayBill> ExtractMechanicalBirth(
            @Field("AgentId") String agentId,
            @Field("SecretKey") String secertKey,
            @Field("CustomerName") String CustomerName,
            @Field("NationalNumber") String NationalNumber,
            @Field("Commission") String Commission,
            @Field("ActualAmount") String ActualAmount,
            @Field("DateOfBirth") String DateOfBirth,
            @Field("MotherName") String MotherName
    );

    /**
     * Same shape as ExtractMechanicalBirthCertificate, with DateOfDeath in place of DateOfBirth.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractMechanicalDeathCertificate")
    Call<PayBill> ExtractDeathCertificate(
            @Field("AgentId") String agentId,
            @Field("SecretKey") String secertKey,
            @Field("CustomerName") String CustomerName,
            @Field("NationalNumber") String NationalNumber,
            @Field("Commission") String Commission,
            @Field("ActualAmount") String ActualAmount,
            @Field("DateOfDeath") String DateOfDeath,
            @Field("MotherName") String MotherName,
            @Field("Phone") String Phone
    );


    /**
     * Husband and wife names and national numbers plus phone and amounts. The path is shared with
     * getFirstBirthCertificate2.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractFirstBirthCertificate")
    Call<PayBill> getFirstBirthCertificate(
            @Field("AgentId") String agentId,
            @Field("SecretKey") String secertKey,
            @Field("HusbandisName") String HusbandisName,
            @Field("TheNationalNumberOfTheHusband") String TheNationalNumberOfTheHusband,
            @Field("WifeisName") String WifeisName,
            @Field("TheNationalNumberOfTheWife") String TheNationalNumberOfTheWife,
            @Field("Phone") String Phone,
            @Field("Commission") String Commission,
            @Field("ActualAmount") String ActualAmount
    );

    /**
     * Same path as getFirstBirthCertificate, but with a single-person field set that includes Gov
     * and DateOfBirth, ten fields in all.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractFirstBirthCertificate")
    Call<PayBill> getFirstBirthCertificate2(
            @Field("AgentId") String agentId,
            @Field("SecretKey") String secertKey,
            @Field("CustomerName") String CustomerName,
            @Field("NationalNumber") String NationalNumber,
            @Field("Commission") String Commission,
            @Field("ActualAmount") String ActualAmount,
            @Field("DateOfBirth") String DateOfBirth,
            @Field("MotherName") String MotherName,
            @Field("Gov") String Gov,
            @Field("Phone") String Phone
    );


    /**
     * Eleven fields, written to the body in declaration order, each under its own key; the wife's
     * national number precedes the husband's.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractPossibleDivorce")
    Call<PayBill> getPossibleDivorce(
            @Field("AgentId") String agentId,
            @Field("SecretKey") String secertKey,
            @Field("HusbandisName") String HusbandisName,
            @Field("WifeisName") String WifeisName,
            @Field("TheNationalNumberOfTheWife") String TheNationalNumberOfTheWife,
            @Field("TheNationalNumberOfTheHusband") String TheNationalNumberOfTheHusband,
            @Field("DateOfDivorce") String DateOfDivorce,
            @Field("Gov") String Gov,
            @Field("Commission") String Commission,
            @Field("ActualAmount") String ActualAmount,
            @Field("Phone") String Phone
    );

    /**
     * Only three fields: the credential pair and the ResellerCreditId that names the earlier
     * transaction.
     */
    @FormUrlEncoded
    @POST("/api/MobReports/Reprinting")
    Call<ReprintModel> getReprintData(
            @Field("AgentId") String agentId,
            @Field("SecretKey") String SecretKey,
            @Field("ResellerCreditId") String ResellerCredit
    );

    /**
     * Parameterless GET for the university list.
     */
    @GET("/api/InqueryMobServices/University/GetList")
    Call<ResponseUniversityList> getUniversities();

    /**
     * Shares its path with ohlinPayForm, which returns BillInfo. This variant returns PayBill and
     * sends customer data plus two attachment strings, with the phone going out under the key
     * Mobile.
     */
    @FormUrlEncoded
    @POST("/api/TuitionExpenses/FeesForThePreparatoryAndSecondarySchoolExams")
    Call<PayBill> UniversityExpenses(
            @Field("CustomerName") String CustomerName,
            @Field("SecretKey") String SecretKey,
            @Field("AgentId") String AgentId,
            @Field("Mobile") String Phone,
            @Field("NationalNumber") String NationalNumber,
            @Field("FirstAttachment") String FirstAttachment,
            @Field("SecondAttachment") String SecondAttachment
    );

    /**
     * The PassportTybe key is sent as written. Amounts and commission are strings, as in the other
     * payment forms.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/Pay_Passport")
    Call<PayBill> PassportExpenses(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("ServiceId") String ServiceId,
            @Field("PassportTybe") String PassportTybe,
            @Field("CustomerName") String CustomerName,
            @Field("NationalNumber") String NationalNumber,
            @Field("JobTitle") String JobTitle,
            @Field("ActualAmount") String ActualAmount,
            @Field("Commission") String Commission
    );

    /**
     * The return type is fully qualified even though BillInfo is already imported from the same
     * package, so it is the same class ministryOfEducationPayForm returns. The path is also used
     * by UniversityExpenses.
     */
    @FormUrlEncoded
    @POST("/api/TuitionExpenses/FeesForThePreparatoryAndSecondarySchoolExams")
    Call<app.model.enquiry2.BillInfo> ohlinPayForm(
            @Field("NationalNumber") String NationalNumber,
            @Field("SecretKey") String SecretKey,
            @Field("ServiceId") String ServiceID,
            @Field("CenterId") String CenterId

    );


    /**
     * Same four fields as ohlinPayForm sent to a different path, keyed by national number, service
     * id and centre id.
     */
    @FormUrlEncoded
    @POST("/api/TuitionExpenses/PayMinistryofEducation")
    Call<BillInfo> ministryOfEducationPayForm(
            @Field("NationalNumber") String NationalNumber,
            @Field("SecretKey") String SecretKey,
            @Field("ServiceId") String ServiceID,
            @Field("CenterId") String CenterId

    );

    /**
     * Form variant of the invoice payment. payServiceUsingJsonForm, payInvoice and the card and
     * company methods below reach the same path with different encodings or fields. CPRID is sent
     * as given.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/PayInvoice")
    Call<PayBill> payServiceUsingNormalForm(
            @Field("AgentId") String agentId,
            @Field("SecretKey") String secertKey,
            @Field("ServiceId") String ServiceId,
            @Field("Phone") String Phone,
            @Field("CustomerPhone") String CustomerPhone,
            @Field("AmountInServiceProvider") String AmountInServiceProvider,
            @Field("ActualAmount") String ActualAmount,
            @Field("Commission") String Commission,
            @Field("CustomerName") String CustomerName,
            @Field("Note") String Note,
            @Field("CPRID") String CPRID
    );


    @POST("/api/PaymentMobServices/PayInvoice")
    Call<PayBill> payServiceUsingJsonForm(
            @Body PaymentRequest paymentRequest
    );

    /**
     * Another whole-object body on the same path, built from a TransactionRequest instead of a
     * PaymentRequest.
     */
    @POST("/api/PaymentMobServices/PayInvoice")
    Call<PayBill> payInvoice(
            @Body TransactionRequest transactionRequest
    );

    /**
     * Uses all three placements: the version fills the path, shhipping_val goes into the query
     * string, and the rest goes into the form body. With version v2 and value 10 the URL becomes
     * /api/v2/InqueryMobServices/GetInvoce?shhipping_val=10. A null shhippingVal is dropped from
     * the URL.
     */
    @FormUrlEncoded
    @POST("/api/{VersionNum}/InqueryMobServices/GetInvoce")
    Call<EnquiryResult> getInvoiceWithShipping(
            @Path("VersionNum") String Version,
            @Query("shhipping_val") String shhippingVal,
            @Field("AgentId") String agentId,
            @Field("SecretKey") String secertKey,
            @Field("ServiceId") String ServiceId,
            @Field("Phone") String Phone,
            @Field("CustomerPhone") String CustomerPhone
    );

    /**
     * cType rides in the query string while the order goes in the form body. The purchase price is
     * sent under AmountInServiceProvider. Count is an int and is always sent; for example, three
     * cards go out as Count=3. Returns PayCards rather than PayBill.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/PayInvoice")
    Call<PayCards> buyCards(
            @Query("cType") String cardsNumber,
            @Field("AgentId") String agentId,
            @Field("SecretKey") String secertKey,
            @Field("ServiceId") String ServiceId,
            @Field("CustomerPhone") String CustomerPhone,
            @Field("AmountInServiceProvider") String NetPrice,
            @Field("ActualAmount") String ActualAmount,
            @Field("Commission") String Commission,
            @Field("Count") int Count

    );

    /**
     * Same fields as buyCards without the cType query, so the URL has no query string.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/PayInvoice")
    Call<PayCards> buyCardsWithoutType(
            @Field("AgentId") String agentId,
            @Field("SecretKey") String secertKey,
            @Field("ServiceId") String ServiceId,
            @Field("CustomerPhone") String CustomerPhone,
            @Field("AmountInServiceProvider") String NetPrice,
            @Field("ActualAmount") String ActualAmount,
            @Field("Commission") String Commission,
            @Field("Count") int Count
    );

    /**
     * Adds CustomerName and CompanyName to the form fields and cType to the query string. Although
     * cType is declared last, it still goes into the URL, not the body.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/PayInvoice")
    Call<PayBill> payInvoiceWithCompanyName(
            @Field("AgentId") String agentId,
            @Field("SecretKey") String secertKey,
            @Field("ServiceId") String serviceId,
            @Field("Phone") String Phone,
            @Field("CustomerPhone") String CustomerPhone,
            @Field("AmountInServiceProvider") String AmountInServiceProvider,
            @Field("ActualAmount") String ActualAmount,
            @Field("Commission") String Commission,

            @Field("CustomerName") String CustomerName,

            @Field("CompanyName") String CompanyName,
            @Query("cType") String cType
    );

    /**
     * Looks up company invoices by phone with the agent credentials. payCompanyData posts the same
     * three fields to the pay path.
     */
    @FormUrlEncoded
    @POST("/api/CompanyInvoices/get")
    Call<EnquiryResult> GetDataOfPayCompany(
            @Field("AgentId") String agentId,
            @Field("SecretKey") String SecretKey,
            @Field("Phone") String Phone
    );

    /**
     * The service id in the path selects the online payment list; no credentials are sent.
     */
    @GET("/api/InqueryMobServices/GetOnlinePaymentsServicesList/{ServiceID}")
    Call<ServiceListReply> getOnlineServices(@Path("ServiceID") String ServiceID);


    /**
     * Same three fields as GetDataOfPayCompany; the reply is PayBill.
     */
    @FormUrlEncoded
    @POST("/api/CompanyInvoices/pay")
    Call<PayBill> payCompanyData(
            @Field("AgentId") String agentId,
            @Field("SecretKey") String SecretKey,
            @Field("Phone") String Phone
    );

    /**
     * One of four methods on the versioned GetInvoce path. This one parses the reply as
     * ModelInvoice; getInvoiceWithShipping and InqueryMobServices2 parse EnquiryResult, and
     * InqueryMobServices parses EnquiryExpenses. The chosen method therefore decides how the same
     * endpoint's reply is read.
     */
    @FormUrlEncoded
    @POST("/api/{VersionNum}/InqueryMobServices/GetInvoce")
    Call<ModelInvoice> GetInvoce(
            @Path("VersionNum") String vNumber,
            @Field("AgentId") String agentId,
            @Field("SecretKey") String SecretKey,
            @Field("ServiceId") String ServiceId,
            @Field("Phone") String Phone,
            @Field("CustomerPhone") String CustomerPhone
    );

    /**
     * Form variant without CustomerPhone that reads the reply as EnquiryExpenses.
     */
    @FormUrlEncoded
    @POST("/api/{VersionNum}/InqueryMobServices/GetInvoce")
    Call<EnquiryExpenses> InqueryMobServices(
            @Path("VersionNum") String Version,
            @Field("Phone") String Phone,
            @Field("SecretKey") String secertKey,
            @Field("ServiceId") String ServiceId,
            @Field("AgentId") String AgentId

    );

    /**
     * The EnquiryRequest body replaces all form fields; only the version comes from a separate
     * parameter.
     */
    @POST("/api/{VersionNum}/InqueryMobServices/GetInvoce")
    Call<EnquiryResult> InqueryMobServices2(
            @Path("VersionNum") String Version,
            @Body EnquiryRequest transactionRequest
    );

    /**
     * The service id goes into the query string; a null id is dropped, leaving the bare path.
     */
    @GET("/api/InqueryMobServices/Mard/Vodafone/CardType")
    Call<ServiceListResponse> mardVodafoneCardTpe(@Query("ServiceId") String serviceID);

    /**
     * Unlike the fixed path above, both the company segment and the service segment come from
     * arguments.
     */
    @GET("/api/InqueryMobServices/Mard/{typeCompany}/{typeService}/ServiceList")
    Call<ServiceListResponse> mardVodafoneCardTpePRO(
            @Path("typeCompany") String typeCompany,
            @Path("typeService") String typeService);

    /**
     * Path order is user id, token, company; the reply is typed ServicePricing.
     */
    @GET("/api/InqueryMobServices/GetNewLineMobileNumbers/{userID}/{token}/{company}")
    Call<ServicePricing> getNumbers(
            @Path("userID") String UserID,
            @Path("token") String token,
            @Path("company") String company);

    /**
     * Token comes before user id here, and the last segment is the literal text null, not a
     * parameter, so every request ends with /null. The serviceID segment is filled from the
     * parameter named company.
     */
    @GET("/api/InqueryMobServices/GetNewCard/{token}/{userID}/{serviceID}/null")
    Call<CardList> GetNewCard(
            @Path("token") String token,
            @Path("userID") String UserID,
            @Path("serviceID") String company);


    /**
     * SecretKey is bound from the parameter named token and AgentId from userId, so the Java names
     * differ from the keys. The nine fields are sent in declaration order.
     */
    @FormUrlEncoded
    @POST("/api/FinancialTransactions/MachineManager")
    Call<PayBill> payMachineManager(
            @Field("SecretKey") String token,
            @Field("AgentId") String userId,
            @Field("MachineNumber") String machineNumber,
            @Field("Amount") String amount,
            @Field("Commission") String commission,
            @Field("MachineTybe") String machineTybe,
            @Field("ActualAmount") String actualAmount,
            @Field("Note") String note,
            @Field("ServiceId") String serviceId);

    /**
     * Ticket creation uses the usid and tooken keys instead of Id and tooken; Title and Des carry
     * the text.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/addTicket")
    Call<AddTicketModel> addTicket(
            @Field("usid") String usid,
            @Field("tooken") String tooken,
            @Field("Title") String title,
            @Field("Des") String desc
    );

    /**
     * The reply is converted straight to an ArrayList of TicketModel, so the response body must
     * convert to a list rather than to a wrapper object.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/TicketsbyPerresult")
    Call<ArrayList<TicketModel>> getAddedTickets(
            @Field("from") String strDateFrom,
            @Field("to") String strDateTo,
            @Field("usid") String usid,
            @Field("tooken") String tooken
    );


    /**
     * The token is in the URL, and the user id and amount are in the form. The reply is read as a
     * plain String, so the Retrofit instance needs a converter able to produce String for this
     * call.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/getCridet/{token}")
    Call<String> getCredit(
            @Field("UserId") String userId,
            @Field("Amount") String amount,
            @Path("token") String token);


    /**
     * The list of ModelIdToken objects is serialized whole by the registered converter as the
     * request body, and the reply is read back as a list of ModelReceipts.
     */
    @POST("/api/servicesapi/benDeposit")
    Call<ArrayList<ModelReceipts>> getReceipts(
            @Body ArrayList<ModelIdToken> modelIdToken
    );

    /**
     * The product code is a URL-encoded path segment, and only the two credential fields form the
     * body.
     */
    @FormUrlEncoded
    @POST("/api/Product/{code}/Order")
    Call<PayBill> orderNewSim(
            @Field("SecretKey") String SecretKey,
            @Field("AgentId") String AgentId,
            @Path("code") String code
    );


    /**
     * The SIM number is sent under the key Mobile, alongside the amount, commission, service id
     * and actual amount strings, seven fields in all.
     */
    @FormUrlEncoded
    @POST("/api/FinancialTransactions/Add")
    Call<PayBill> calcTCost(
            @Field("SecretKey") String SecretKey,
            @Field("AgentId") String AgentId,
            @Field("Mobile") String SimNumber,
            @Field("Amount") String Amount,
            @Field("Commission") String Commission,
            @Field("ServiceId") String ServiceId,
            @Field("ActualAmount") String ActualAmount
    );


    /**
     * Only the credential pair; returns the product catalogue.
     */
    @FormUrlEncoded
    @POST("/api/Products/GetAll")
    Call<ProductsResponse> productList(
            @Field("SecretKey") String SecretKey,
            @Field("AgentId") String AgentId
    );

    /**
     * Form payment on the PayInvoice path with a Date field and a cType query value. A null Date
     * or cType is left out of the request.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/PayInvoice")
    Call<PayBill> payMardFawry(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("ServiceId") String ServiceId,
            @Field("Phone") String Phone,
            @Field("CustomerPhone") String CustomerPhone,
            @Field("AmountInServiceProvider") String AmountInServiceProvider,
            @Field("ActualAmount") String ActualAmount,
            @Field("Commission") String Commission,
            @Field("CustomerName") String CustomerName,
            @Field("Note") String Note,
            @Field("Date") String Date,
            @Query("cType") String cType
    );


    /**
     * Uses the same From and To window as getRecentOperationHistory against the new-reports path
     * and returns UserReport.
     */
    @FormUrlEncoded
    @POST("/api/Agents/GetAgentNewReports")
    Call<UserReport> getDailyPurchaseInvoice(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("From") String From,
            @Field("To") String To
    );

    /**
     * Token in the path; user id, service id and amount in the form. The reply is a CreditSummary
     * for that amount.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/getserviceCost/{token}")
    Call<CreditSummary> GetCreditSummary(
            @Path("token") String token,
            @Field("usid") String id,
            @Field("ServiceID") String ServiceId,
            @Field("Amount") String amount
    );

    /**
     * ServiceID fills the path. ProviderName and Provirder are two separate form keys, each sent
     * only when non-null.
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/Donations/{ServiceID}/Pay")
    Call<PayBill> payDonating(
            @Field("AgentId") String id,
            @Field("SecretKey") String SecretKey,
            @Field("CustomerName") String CustomerName,
            @Field("Phone") String phone,
            @Field("ProviderName") String ProviderName,
            @Field("Provirder") String Provirder,
            @Field("ServiceAmount") String ServiceAmount,
            @Field("Commission") String Commission,
            @Field("ActualAmount") String ActualAmount,
            @Path("ServiceID") String ServiceId
    );

    /**
     * GET with user id, token and search text as path segments. The search text is
     * percent-encoded, so spaces or slashes stay within its segment.
     */
    @GET("/api/Agents/NumberReports/{userID}/{token}/{num}")
    Call<SearchModel> searchInInvoices(
            @Path("userID") String usid,
            @Path("token") String tooken,
            @Path("num") String txt
    );

    /**
     * Looks up agents with the keys CenterId, SecretKey and userid, rather than the AgentId key
     * most other calls use.
     */
    @FormUrlEncoded
    @POST("/api/Agents/Get")
    Call<ModelAgentName> getAgents(
            @Field("CenterId") String id,
            @Field("SecretKey") String SecretKey,
            @Field("userid") String usid
    );

    /**
     * Credential pair only; the reply is read as MyAgentsCreditResponse.
     */
    @FormUrlEncoded
    @POST("/api/Agents/GetMyAgentsCredit")
    Call<MyAgentsCreditResponse> GetMyAgentsCredit(
            @Field("AgentId") String id,
            @Field("SecretKey") String SecretKey
    );

    /**
     * Creates an agent from fourteen form fields. IsUserHaveAscretKey is a primitive boolean, so
     * it is always sent, as the text true or false.
     */
    @FormUrlEncoded
    @POST("/api/Agents/Create")
    Call<ResponseMessage> AgentData(
            @Field("UserName") String UserName,
            @Field("Password") String Password,
            @Field("CeneterName") String CeneterName,
            @Field("FullName") String FullName,
            @Field("EmailAddress") String EmailAddress,
            @Field("Mobile") String Mobile,
            @Field("NationalIdNumber") String NationalIdNumber,
            @Field("Language") String Language,
            @Field("CenterId") String CenterId,
            @Field("SecretKey") String SecretKey,
            @Field("IsUserHaveAscretKey") boolean IsUserHaveAscretKey,
            @Field("City") String City,
            @Field("Governorate") String Governorate,
            @Field("Village") String Village
    );

    /**
     * Credential pair posted to the privileges path; returns PrivilegesResponse.
     */
    @FormUrlEncoded
    @POST("/api/ApplicationPrivilages/new")
    Call<PrivilegesResponse> getAppPrivilages2(
            @Field("SecretKey") String SecretKey,
            @Field("AgentId") String AgentId
    );

    /**
     * Sends tooken and userid with lang and lut. All four are strings, and each is omitted when
     * null.
     */
    @FormUrlEncoded
    @POST("/api/servicesapi/usermapapi")
    Call<StatusResponse> getUserMap(
            @Field("tooken") String tooken,
            @Field("userid") String userid,
            @Field("lang") String lang,
            @Field("lut") String lut
    );

    /**
     * Uses the same From and To string window as the other report calls, here sent under the keys
     * From and To from parameters named strDateFrom and strDateTo.
     */
    @FormUrlEncoded
    @POST("/api/Agents/ReportAllProcessesRetrieved")
    Call<ReturnedReportsModel> getReportAllProcessesRetrieved(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("From") String strDateFrom,
            @Field("To") String strDateTo
    );

    /**
     * Pays by document id, sending SecretKey and CenterId rather than AgentId.
     */
    @FormUrlEncoded
    @POST("/api/Insurances/PayYanz")
    Call<PayBill> PayYanze(
            @Field("DocumentId") String DocumentId,
            @Field("SecretKey") String SecretKey,
            @Field("ServiceId") String ServiceId,
            @Field("CenterId") String CenterId
    );

    /**
     * Eight fields: customer name, phone, national number, amount, commission and actual amount,
     * plus the credential pair.
     */
    @FormUrlEncoded
    @POST("/api/BankEgypt/Add")
    Call<PayBill> payBankEgypt(
            @Field("CustomerName") String CustomerName,
            @Field("SecretKey") String SecretKey,
            @Field("AgentId") String AgentId,
            @Field("Phone") String Phone,
            @Field("Amount") String Amount,
            @Field("Commission") String Commission,
            @Field("NationalNumber") String NationalNumber,
            @Field("ActualAmount") String ActualAmount
    );


    /**
     * The AgentId key is filled from the parameter named ServiceId, so callers pass the agent id
     * in that slot.
     */
    @FormUrlEncoded
    @POST("/api/Offers/GetAll")
    Call<OffersResponse> getOffers(
            @Field("SecretKey") String SecretKey,
            @Field("AgentId") String ServiceId
    );

}
